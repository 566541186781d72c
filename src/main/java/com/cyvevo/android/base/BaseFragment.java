/*
 * Base for fragments that need a network helper, a progress dialog and RecyclerView spacing.
 * onCreate builds the RetrofitPostHelper with the fragment itself as listener, since it implements
 * ResponsesBody. onCreate also creates the dialog that showDialog and dismissDialog pass to
 * ShowDialogHelper. onResume replaces the helper with a new one. The short constants give one
 * public code per named call.
 */
package com.cyvevo.android.base;

import android.app.ProgressDialog;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.connection.RetrofitPostHelper;
import com.cyvevo.android.helper.ShowDialogHelper;
import com.cyvevo.android.listeners.InitItemsInterface;
import com.cyvevo.android.listeners.ResponsesBody;

public abstract class BaseFragment extends Fragment implements InitItemsInterface, ResponsesBody {


    /**
     * Adds space above and below every item, plus a doubled gap on one side that alternates by
     * position parity. With space 8, position 0 gets left 16 and right 0, and position 1 gets left
     * 0 and right 16.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
            outRect.bottom = space;
            if (parent.getChildLayoutPosition(view) % 2 == 0) {

                outRect.right = 0;
                outRect.left = space * 2;
            } else {
                outRect.right = space * 2;
                outRect.left = 0;
            }
        }
    }

    /**
     * Gives each item space/2 on both sides, except position 0, whose left edge gets the full
     * space. With space 10, position 0 gets left 10 and right 5, and every other position gets 5
     * and 5. Integer division drops the remainder, so space 5 gives 2.
     */
    public static class SpacesItemDecorationGridHorizontal extends RecyclerView.ItemDecoration {
        private int space;

        public SpacesItemDecorationGridHorizontal(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            outRect.top = space;
            outRect.bottom = space;

            if (parent.getChildLayoutPosition(view) % 2 == 0) {
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.right = space / 2;
                    outRect.left = space;
                } else {
                    outRect.right = space / 2;
                    outRect.left = space / 2;
                }

            } else {
                outRect.right = space / 2;
                outRect.left = space / 2;
            }
        }
    }


    //region CYVEVO_REQUEST
    public static short getCyveVoProgramMoreDetail = 10;//getCyveVoProgramMoreDetail
    /**
     * The nine codes are distinct short values from 10 to 18.
     */
    public static short getCyveVoCategoryListDrawerMenu = 11;//getCyveVoCategoryListDrawerMenu
    public static short getCyveVoProgramDetail = 12;//getCyveVoProgramDetail
    public static short getCyveVoCategoryDetail = 13;//getCyveVoCategoryDetail
    public static short getCyveVoVideoDetail = 14;//getCyveVoVideoDetail
    public static short getCyveVoHomeMainPage = 15;//getCyveVoHomeMainPage
    public static short getCyveVoLivePage = 16;//getCyveVoLivePage
    public static short getCyveVoSearch = 17;//getCyveVoSearch
    public static short getCyveVoVideoDetailMore = 18;//getCyveVoVideoDetailMore
    //endregion

    public RetrofitPostHelper retrofitPostHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retrofitPostHelper = new RetrofitPostHelper(getActivity(), this, "https://webservice.mediagroup.example");
        // The dialog exists only after this runs, so showDialog and dismissDialog rely on onCreate
        // having been called first.
        dialog = ShowDialogHelper.dialog(getActivity());
    }

    private ProgressDialog dialog;

    public void showDialog() {
        ShowDialogHelper.dialogShow(getActivity(), dialog);
    }

    public void dismissDialog() {
        ShowDialogHelper.dialogDismiss(getActivity(), dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the helper on every resume, using whatever getActivity returns at that point
        // rather than the activity seen in onCreate.
        retrofitPostHelper = new RetrofitPostHelper(getActivity(), this, "https://webservice.mediagroup.example");


    }


}
