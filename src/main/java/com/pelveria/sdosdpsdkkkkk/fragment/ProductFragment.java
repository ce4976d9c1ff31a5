/*
 * An empty fragment with a single SwipeRefreshLayout field named setRefreshing.
 */
package com.pelveria.sdosdpsdkkkkk.fragment;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class ProductFragment extends Fragment {

    SwipeRefreshLayout setRefreshing;
}
