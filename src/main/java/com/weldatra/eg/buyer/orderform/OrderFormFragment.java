package com.weldatra.eg.buyer.orderform;

import android.support.v4.app.Fragment;

/**
 * Only created by MainUI's result-2000/request-10000 branch, which no request reaches.
 */
public class OrderFormFragment extends Fragment {
}
