/*
 * Binds each category item's title to a row. On a tap it closes the drawer and replaces the
 * activity's container with the page that pageOf picks for the item's type. The adapter keeps the
 * activity, the list and the drawer given at construction, and it reads that same list object on
 * every bind and click.
 */
package com.cyvevo.android.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.R;
import com.cyvevo.android.fragment.CyveVoCategoryDetailPageFragment;
import com.cyvevo.android.fragment.CyveVoHomePageFragment;
import com.cyvevo.android.fragment.CyveVoLiveFragment;
import com.cyvevo.android.fragment.CyveVoProgramDetailFragment;
import com.cyvevo.android.helper.CyveVoUtilHelper;
import com.cyvevo.android.model.CategoryModel;

import java.util.List;

/**
 * The drawer's menu, a row an item. A tap closes the drawer and shows the item's page in the
 * activity's container.
 */
public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.MenuItem> {

    AppCompatActivity activity;
    List<CategoryModel.CategoryItem> categoryItemList;
    DrawerLayout mDrawerLayout;

    /**
     * The list is stored as given, not copied; it may be null, which shows an empty menu.
     */
    public LeftAdapter(AppCompatActivity activity, List<CategoryModel.CategoryItem> categoryItemList, DrawerLayout mDrawerLayout) {
        this.activity = activity;
        this.categoryItemList = categoryItemList;
        this.mDrawerLayout = mDrawerLayout;
    }

    @NonNull
    @Override
    public MenuItem onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MenuItem(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_left_menu_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MenuItem holder, int position) {
        holder.tv_menu_title.setText(categoryItemList.get(position).title);
    }

    @Override
    public int getItemCount() {
        return categoryItemList == null ? 0 : categoryItemList.size();
    }

    /**
     * The page of a menu item, or null for a type that has none.
     */
    Fragment pageOf(CategoryModel.CategoryItem item) {
        // Each test calls equals on the constant, so a null type falls through to null without an
        // exception. For example, a program-type item with itemId 5 gets a program detail page
        // built for id 5 and that type.
        if (CyveVoUtilHelper.type_HOME_PAGE.equals(item.type)) {
            return new CyveVoHomePageFragment();
        } else if (CyveVoUtilHelper.type_CATEGORY.equals(item.type)) {
            return CyveVoCategoryDetailPageFragment.newInstance(item.itemId, item.type);
        } else if (CyveVoUtilHelper.type_PROGRAM.equals(item.type)) {
            return CyveVoProgramDetailFragment.newInstance(item.itemId, item.type);
        } else if (CyveVoUtilHelper.type_LİVE_STREAM.equals(item.type)) {
            return CyveVoLiveFragment.newInstance();
        }
        // An unknown type yields no page, so the click only closes the drawer and the current page
        // stays.
        return null;
    }

    /**
     * The click listener is set once per holder and looks up its item at tap time through
     * getAdapterPosition, so a recycled row opens the item it now shows.
     */
    class MenuItem extends RecyclerView.ViewHolder {
        TextView tv_menu_title;

        MenuItem(View view) {
            super(view);
            tv_menu_title = view.findViewById(R.id.tv_menu_title);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The drawer starts closing before the page swap is committed; the commit
                    // itself runs later on the main thread.
                    mDrawerLayout.closeDrawer(GravityCompat.START);
                    Fragment page = pageOf(categoryItemList.get(getAdapterPosition()));
                    if (page != null) {
                        activity.getSupportFragmentManager().beginTransaction()
                                .replace(R.id.container, page)
                                .commit();
                    }
                }
            });
        }
    }
}
