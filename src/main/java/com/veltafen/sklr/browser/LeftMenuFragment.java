/*
 * Builds the left slide-out menu. Five fixed rows share one id-dispatching listener, and up to six
 * extra slots are filled in order from AppConfig feature flags and AppPreferences. After the view
 * is inflated, onActivityCreated caches the host activity, finds the views, wires the fixed rows,
 * then fills the extra slots. Most rows end in openUrl, which closes the menu before a delayed
 * load. The update row calls MainActivity directly instead, and refreshUpdateItem later hides that
 * row once no update is pending.
 */
package com.veltafen.sklr.browser;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veltafen.sklr.R;
import com.veltafen.sklr.activity.MainActivity;
import com.veltafen.sklr.core.AppConfig;
import com.veltafen.sklr.core.AppPreferences;

public class LeftMenuFragment extends Fragment {

    /**
     * Host activity, set in onActivityCreated. It is package-visible because the click listeners
     * read it at click time.
     */
    MainActivity activity;
    private View rootView;
    private TextView homeItem, newsItem, strategyItem, downloadItem, bbsItem, ext1Item, divider1, ext2Item, divider2, ext3Item, divider3,
                     ext4Item, ext5Item, ext6Item, divider4, divider5, divider6;
    /**
     * Parallel arrays: extItems[i] and dividers[i] are the i-th extra row and its divider, so one
     * index shows both.
     */
    private final TextView[] extItems = new TextView[6];
    private final TextView[] dividers = new TextView[6];
    /**
     * Index of the last filled extra slot, where -1 means none. setupMenuItems raises it once per
     * slot it fills, and refreshUpdateItem relies on it still pointing at the update slot.
     */
    private int visibleIndex = -1;

    /**
     * firstLayout makes the first refreshUpdateItem call a no-op. updateShown records whether the
     * update slot was filled.
     */
    private boolean firstLayout = true, updateShown = false;
    /**
     * Built once with this fragment and shared by all five fixed rows.
     */
    private final OnClickListener itemClickListener = new LeftMenuClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, and kept in rootView for the lookups in bindViews.
        rootView = inflater.inflate(R.layout.frag_left_content, null);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (MainActivity) getActivity();

        // Order matters: bindViews fills the fields and arrays that the next two calls read.
        bindViews();
        bindClickListeners();
        setupMenuItems();

        System.out.println("...onActivityCreated...");
    }

    private void bindViews() {
        homeItem = (TextView) rootView.findViewById(R.id.tvHome_frag_left_content);
        newsItem = (TextView) rootView.findViewById(R.id.tvNews_frag_left_content);
        strategyItem = (TextView) rootView.findViewById(R.id.tvStrategy_frag_left_content);
        downloadItem = (TextView) rootView.findViewById(R.id.tvDownload_frag_left_content);
        bbsItem = (TextView) rootView.findViewById(R.id.tvBBS_frag_left_content);
        ext1Item = (TextView) rootView.findViewById(R.id.tvExt1_frag_left_content);
        divider1 = (TextView) rootView.findViewById(R.id.tvDivide1_frag_left_content);
        ext2Item = (TextView) rootView.findViewById(R.id.tvExt2_frag_left_content);
        divider2 = (TextView) rootView.findViewById(R.id.tvDivide2_frag_left_content);
        ext3Item = (TextView) rootView.findViewById(R.id.tvExt3_frag_left_content);
        divider3 = (TextView) rootView.findViewById(R.id.tvDivide3_frag_left_content);
        ext4Item = (TextView) rootView.findViewById(R.id.tvExt4_frag_left_content);
        ext5Item = (TextView) rootView.findViewById(R.id.tvExt5_frag_left_content);
        ext6Item = (TextView) rootView.findViewById(R.id.tvExt6_frag_left_content);
        divider4 = (TextView) rootView.findViewById(R.id.tvDivide4_frag_left_content);
        divider5 = (TextView) rootView.findViewById(R.id.tvDivide5_frag_left_content);
        divider6 = (TextView) rootView.findViewById(R.id.tvDivide6_frag_left_content);
        // Array order must match screen order, because setupMenuItems fills slots by index.
        extItems[0] = ext1Item;
        extItems[1] = ext2Item;
        extItems[2] = ext3Item;
        extItems[3] = ext4Item;
        extItems[4] = ext5Item;
        extItems[5] = ext6Item;
        dividers[0] = divider1;
        dividers[1] = divider2;
        dividers[2] = divider3;
        dividers[3] = divider4;
        dividers[4] = divider5;
        dividers[5] = divider6;
    }

    private void bindClickListeners() {
        // Only the fixed rows are wired here; the extra slots get their listeners in
        // setupMenuItems.
        homeItem.setOnClickListener(itemClickListener);
        newsItem.setOnClickListener(itemClickListener);
        strategyItem.setOnClickListener(itemClickListener);
        downloadItem.setOnClickListener(itemClickListener);
        bbsItem.setOnClickListener(itemClickListener);
    }

    /**
     * Fills the extra slots top-down with no gaps. The ad, stat and share flags claim slots first,
     * then recommend and fun time are always added, then update if one is pending. With all three
     * flags on, visibleIndex goes from -1 to 2, so recommend lands in slot 3, fun time in 4 and
     * update in 5, the last of six. With no flag on, the same three land in 0, 1 and 2.
     */
    private void setupMenuItems() {
        AppConfig config = AppConfig.getInstance(activity);
        // Stat and share are tested inside each branch, so the slot each one takes depends on
        // which earlier flags already took slots.
        if (config.isAdEnabled()) {
            visibleIndex++;
            ext1Item.setVisibility(View.VISIBLE);
            divider1.setVisibility(View.VISIBLE);
            ext1Item.setText(activity.getString(R.string.giftbag));
            ext1Item.setOnClickListener(new GiftBagClickListener(this, config));
            if (config.isStatEnabled()) {
                visibleIndex++;
                ext2Item.setVisibility(View.VISIBLE);
                divider2.setVisibility(View.VISIBLE);
                ext2Item.setText(activity.getString(R.string.operate_table));
                ext2Item.setOnClickListener(new OperateTableClickListener(this, config));
                
                if (config.isShareEnabled()) {
                    visibleIndex++;
                    ext3Item.setVisibility(View.VISIBLE);
                    divider3.setVisibility(View.VISIBLE);
                    ext3Item.setText(activity.getString(R.string.answer_library));
                    ext3Item.setOnClickListener(new AnswerLibraryClickListener(this, config));
                }
            } else {
                if (config.isShareEnabled()) {
                    visibleIndex++;
                    ext2Item.setVisibility(View.VISIBLE);
                    divider2.setVisibility(View.VISIBLE);
                    ext2Item.setText(activity.getString(R.string.answer_library));
                    ext2Item.setOnClickListener(new AnswerLibraryClickListener(this, config));
                }
            }
        } else {
            // With ads off, stat and share each move up one slot, starting at ext1.
            if (config.isStatEnabled()) {
                visibleIndex++;
                ext1Item.setVisibility(View.VISIBLE);
                divider1.setVisibility(View.VISIBLE);
                ext1Item.setOnClickListener(new OperateTableClickListener(this, config));
                
                if (config.isShareEnabled()) {
                    visibleIndex++;
                    ext2Item.setVisibility(View.VISIBLE);
                    divider2.setVisibility(View.VISIBLE);
                    ext2Item.setOnClickListener(new AnswerLibraryClickListener(this, config));
                }
            } else {
                if (config.isShareEnabled()) {
                    visibleIndex++;
                    ext1Item.setVisibility(View.VISIBLE);
                    divider1.setVisibility(View.VISIBLE);
                    ext1Item.setOnClickListener(new AnswerLibraryClickListener(this, config));
                }
            }
        }
        
        // The pre-increment steps past the last flag slot; this is slot 0 if no flag was on.
        visibleIndex++;
        extItems[visibleIndex].setVisibility(View.VISIBLE);
        dividers[visibleIndex].setVisibility(View.VISIBLE);
        extItems[visibleIndex].setText(activity.getString(R.string.game_recommend));
        extItems[visibleIndex].setOnClickListener(new RecommendClickListener(this));

        visibleIndex++;
        extItems[visibleIndex].setVisibility(View.VISIBLE);
        dividers[visibleIndex].setVisibility(View.VISIBLE);
        extItems[visibleIndex].setText(activity.getString(R.string.fun_time));
        extItems[visibleIndex].setCompoundDrawablesWithIntrinsicBounds(
                activity.getResources().getDrawable(R.drawable.ic_smile_36), null, null, null);
        extItems[visibleIndex].setOnClickListener(new FunTimeClickListener(this));

        // The update row is added last, so visibleIndex is left pointing at it for
        // refreshUpdateItem.
        AppPreferences appPrefs = AppPreferences.getInstance(activity);
        if (appPrefs.isNewUpdateAvailable()) {
            visibleIndex++;
            updateShown = true;
            TextView updateTextView = extItems[visibleIndex];
            TextView updateDivider = dividers[visibleIndex];
            updateTextView.setVisibility(View.VISIBLE);
            updateDivider.setVisibility(View.VISIBLE);
            updateTextView.setText(activity.getString(R.string.update_app));
            updateTextView.setTextColor(Color.WHITE);
            updateTextView.setCompoundDrawablesWithIntrinsicBounds(
                    activity.getResources().getDrawable(R.drawable.ic_new), null, null, null);
            updateTextView.setCompoundDrawablePadding(1);
            updateTextView.setOnClickListener(new UpdateClickListener(this));
        }
    }

    /**
     * Common exit for menu rows: it closes the menu first, then asks the activity for a delayed
     * load of url.
     */
    void openUrl(String url) {
        activity.closeMenu();
        activity.delayedLoadUrl(url);
    }

    /**
     * Skips its first call. On later calls it hides the update slot once preferences say no update
     * is pending. INVISIBLE keeps the row's space in the layout. The slot is never shown again
     * here, and nothing happens if no update slot was filled.
     */
    public void refreshUpdateItem() {
        if (firstLayout) {
            firstLayout = false;
            return;
        }

        if (updateShown) {
            AppPreferences appPrefs = AppPreferences.getInstance(activity);
            if (!appPrefs.isNewUpdateAvailable()) {
                // visibleIndex still points at the update slot, because it was the last slot
                // filled.
                extItems[visibleIndex].setVisibility(View.INVISIBLE);
                dividers[visibleIndex].setVisibility(View.INVISIBLE);
            }
        }
    }
}
