/*
 * Routes a click on a share-panel row to MainActivity.shareTo with the matching SharePlatform.
 * Each case compares the view id with one row id from the panel layout, so the row-to-platform
 * mapping lives only in this switch. The activity is read from the owning fragment on every click,
 * after RightShareFragment has set it in onActivityCreated.
 */
package com.veltafen.sklr.browser;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltafen.sklr.R;
import com.veltafen.sklr.core.ShareConstants.SharePlatform;

final class ShareClickListener implements OnClickListener {
    ShareClickListener(final RightShareFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Package-visible owner whose activity field is the shareTo target.
     */
    final RightShareFragment owner;

    @Override
    public void onClick(View v) {
        // Ids with no case fall through and nothing happens. Each case ends in break, so one click
        // shares to exactly one platform.
        switch (v.getId()) {
            case R.id.tvQQ_frag_right_content: {
                owner.activity.shareTo(SharePlatform.QQ);
                break;
            }
            case R.id.tvTencentWeibo_frag_right_content: {
                owner.activity.shareTo(SharePlatform.TencentWeibo);
                break;
            }
            case R.id.tvQZone_frag_right_content: {
                owner.activity.shareTo(SharePlatform.QZone);
                break;
            }
            case R.id.tvSinaWeibo_frag_right_content: {
                owner.activity.shareTo(SharePlatform.SinaWeibo);
                break;
            }
            case R.id.tvSohuWeibo_frag_right_content: {
                owner.activity.shareTo(SharePlatform.SohuWeibo);
                break;
            }
            case R.id.tvNetEaseWeibo_frag_right_content: {
                owner.activity.shareTo(SharePlatform.NetEaseWeibo);
                break;
            }
            case R.id.tvRenren_frag_right_content: {
                owner.activity.shareTo(SharePlatform.Renren);
                break;
            }
            case R.id.tvKaixin_frag_right_content: {
                owner.activity.shareTo(SharePlatform.Kaixin);
                break;
            }
            case R.id.tvDouban_frag_right_content: {
                owner.activity.shareTo(SharePlatform.Douban);
                break;
            }
            case R.id.tvYoudao_frag_right_content: {
                owner.activity.shareTo(SharePlatform.Youdao);
                break;
            }
            case R.id.tvSohuSuishenkan_frag_right_content: {
                owner.activity.shareTo(SharePlatform.SohuSuishenkan);
                break;
            }
            case R.id.tvEvernote_frag_right_content: {
                owner.activity.shareTo(SharePlatform.Evernote);
                break;
            }
            case R.id.tvEmail_frag_right_content: {
                owner.activity.shareTo(SharePlatform.Email);
                break;
            }
            case R.id.tvShortMessage_frag_right_content: {
                owner.activity.shareTo(SharePlatform.ShortMessage);
                break;
            }
        }
    }
}
