/*
 * Declares an empty utility class with no fields or methods.
 */
package com.weldatra.eg.buyer.utils;

public class JPushUtils {
}
