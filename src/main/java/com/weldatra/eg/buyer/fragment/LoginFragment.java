package com.weldatra.eg.buyer.fragment;

import android.support.v4.app.Fragment;

/**
 * Only referenced by MainUI's result-2000/request-10000 branch, which never creates it.
 */
public class LoginFragment extends Fragment {
}
