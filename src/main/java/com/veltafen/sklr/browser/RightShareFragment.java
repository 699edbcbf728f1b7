/*
 * Builds the right-hand share panel: fourteen text rows, one per share target. All of them are
 * wired to one ShareClickListener, which maps the clicked row's id to a SharePlatform and calls
 * MainActivity.shareTo. The view is inflated in onCreateView and kept in rootView.
 * onActivityCreated then caches the host activity, looks up every row and attaches the listener,
 * in that order.
 */
package com.veltafen.sklr.browser;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltafen.sklr.R;
import com.veltafen.sklr.activity.MainActivity;

public class RightShareFragment extends Fragment {

    /**
     * Read by ShareClickListener at click time. It is set before any listener is attached, so
     * every click sees it.
     */
    MainActivity activity;
    private View rootView;
    private TextView qqView, tencentWeiboView, qzoneView, sinaWeiboView, sohuWeiboView, netEaseWeiboView, renrenView,
            kaixinView, doubanView, youdaoView, sohuSuishenkanView, evernoteView, emailView, shortMessageView;

    /**
     * One instance serves all fourteen rows and is created with the fragment; it tells rows apart
     * by view id.
     */
    private final OnClickListener shareListener = new ShareClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No parent is passed, so the layout is inflated on its own and kept for bindShareViews.
        rootView = inflater.inflate(R.layout.frag_right_content, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();

        // Lookups must run first, because bindShareListeners dereferences each field; a row
        // missing from the layout would leave its field null.
        bindShareViews();
        bindShareListeners();
    }

    private void bindShareViews() {
        qqView = (TextView) rootView.findViewById(R.id.tvQQ_frag_right_content);
        tencentWeiboView = (TextView) rootView.findViewById(R.id.tvTencentWeibo_frag_right_content);
        qzoneView = (TextView) rootView.findViewById(R.id.tvQZone_frag_right_content);
        sinaWeiboView = (TextView) rootView.findViewById(R.id.tvSinaWeibo_frag_right_content);
        sohuWeiboView = (TextView) rootView.findViewById(R.id.tvSohuWeibo_frag_right_content);
        netEaseWeiboView = (TextView) rootView.findViewById(R.id.tvNetEaseWeibo_frag_right_content);
        renrenView = (TextView) rootView.findViewById(R.id.tvRenren_frag_right_content);
        kaixinView = (TextView) rootView.findViewById(R.id.tvKaixin_frag_right_content);
        doubanView = (TextView) rootView.findViewById(R.id.tvDouban_frag_right_content);
        youdaoView = (TextView) rootView.findViewById(R.id.tvYoudao_frag_right_content);
        sohuSuishenkanView = (TextView) rootView.findViewById(R.id.tvSohuSuishenkan_frag_right_content);
        evernoteView = (TextView) rootView.findViewById(R.id.tvEvernote_frag_right_content);
        emailView = (TextView) rootView.findViewById(R.id.tvEmail_frag_right_content);
        shortMessageView = (TextView) rootView.findViewById(R.id.tvShortMessage_frag_right_content);
    }

    /**
     * Adding a target takes a field, a lookup in bindShareViews, a line here and a case in
     * ShareClickListener. A row left out here does nothing when tapped.
     */
    private void bindShareListeners() {
        qqView.setOnClickListener(shareListener);
        tencentWeiboView.setOnClickListener(shareListener);
        qzoneView.setOnClickListener(shareListener);
        sinaWeiboView.setOnClickListener(shareListener);
        sohuWeiboView.setOnClickListener(shareListener);
        netEaseWeiboView.setOnClickListener(shareListener);
        renrenView.setOnClickListener(shareListener);
        kaixinView.setOnClickListener(shareListener);
        doubanView.setOnClickListener(shareListener);
        youdaoView.setOnClickListener(shareListener);
        sohuSuishenkanView.setOnClickListener(shareListener);
        evernoteView.setOnClickListener(shareListener);
        emailView.setOnClickListener(shareListener);
        shortMessageView.setOnClickListener(shareListener);
    }
}
