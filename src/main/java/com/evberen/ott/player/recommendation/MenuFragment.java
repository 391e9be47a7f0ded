/*
 * Shows the SDK's application menu as a horizontal row of buttons and asks for focus on that row
 * shortly after start. onCreateView keeps the inflated rootView and onAttach keeps the host
 * activity. onActivityCreated needs both: it loads the menu list, finds the row in rootView and
 * wires it to MenuAdapter and to MenuItemClickListener. The adapter reads the fragment's shared
 * menus list, so the buttons shown are that list in order. The listener reads the activity field
 * back from this fragment.
 */
package com.evberen.ott.player.recommendation;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tvapp.vesta.R;
import com.evberen.ott.util.OttApi;
import com.evberen.ott.utils.IRecyclerView;
import com.evberen.ottsdk.model.Menu;


import java.util.ArrayList;
import java.util.List;

public class MenuFragment extends Fragment {

    public View rootView;
    /**
     * Starts empty and is replaced in onActivityCreated. The adapter reads this field on every
     * call, not a copy, so it always shows whatever list the field holds.
     */
    public List<Menu> menus = new ArrayList<>();
    public IRecyclerView menuView;
    public androidx.fragment.app.FragmentActivity activity;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list is loaded before the adapter is created, so the first layout already counts the
        // SDK's items.
        menus = OttApi.getSdk(activity).getApplicationManager().getMenuList();

        menuView = rootView.findViewById(R.id.menuView);

        // The row is horizontal and not reversed, so menu item 0 sits at the start.
        menuView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        menuView.setHasFixedSize(true);
        menuView.setScaleType(0);
        menuView.setScrollStrategy(11);
        // The listener keeps this fragment so it can reach the activity field when a click
        // arrives.
        menuView.setOnItemListener(new MenuItemClickListener(this));

        RecyclerView.Adapter menuAdapter = new MenuAdapter();
        menuView.setAdapter(menuAdapter);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is kept in rootView because onActivityCreated looks up the menu row in it. It
        // is not attached here because the fragment manager adds it itself.
        return (rootView = inflater.inflate(R.layout.fragment_menu, container, false));
    }


    @Override
    public void onStart() {
        super.onStart();
        // A Handler built here posts to the main looper, since onStart runs there; 200 ms later
        // the row asks for focus, after it has had time to lay out.
        new Handler().postDelayed(() -> {
            menuView.requestFocus();
        }, 200);
    }

    /**
     * Inner, not static, so it reads the enclosing fragment's menus and activity.
     */
    public class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final int guideIcon = R.drawable.menu_icon_guide;
        public final int vodIcon = R.drawable.menu_icon_vod;
        public final int searchIcon = R.drawable.menu_icon_search;
        public final int settingsIcon = R.drawable.menu_icon_setting;

        /**
         * One listener instance is shared by every bound button; it returns false, so keys keep
         * their default handling.
         */
        public View.OnKeyListener keyListener = new NoOpKeyListener(this);

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            Context context = activity;
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.item_menu, parent, false);
            // The holder casts the item root to AppCompatButton, so item_menu's root view must be
            // one.
            MenuViewHolder holder = new MenuViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MenuViewHolder viewHolder = (MenuViewHolder)holder;
            Menu menuItem = menus.get(position);
            String title = menuItem.getDescription();
            viewHolder.button.setText(title);
            // The code goes into the tag next to the title text.
            viewHolder.button.setTag(menuItem.getCode());
            // Codes other than the four below set no icon here. A null code makes the string
            // switch throw a NullPointerException.
            switch (menuItem.getCode()) {
                case "guide":
                    // The icon goes on the left; 0 in the other slots means no drawable there.
                    viewHolder.button.setCompoundDrawablesWithIntrinsicBounds(guideIcon, 0, 0, 0);
                    break;
                case "on_demand":
                    viewHolder.button.setCompoundDrawablesWithIntrinsicBounds(vodIcon, 0, 0, 0);
                    break;
                case "search":
                    viewHolder.button.setCompoundDrawablesWithIntrinsicBounds(searchIcon, 0, 0, 0);
                    break;
                case "settings":
                    viewHolder.button.setCompoundDrawablesWithIntrinsicBounds(settingsIcon, 0, 0, 0);
                    break;

            }
            viewHolder.button.setOnKeyListener(keyListener);

        }

        @Override
        public int getItemCount() {
            return menus.size();
        }


        public class MenuViewHolder extends RecyclerView.ViewHolder {
            public AppCompatButton button;

            public MenuViewHolder(View itemView) {
                super(itemView);
                button = (AppCompatButton)itemView;
            }
        }
    }

}
