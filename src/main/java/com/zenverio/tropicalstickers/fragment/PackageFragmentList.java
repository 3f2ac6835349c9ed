/*
 * Shows the stickers of one of five asset packs in a grid and lets a long press save a sticker as
 * a favorite. onCreateView checks the hosting activity's intent extras package_1_intent to
 * package_5_intent in order and acts on the first one that is present. It records that choice on
 * the app-wide Global object by setting one selection flag true and the other four false. It then
 * fills the grid with a StickersAdapter built from that pack's asset folder and installs a
 * long-click listener. Each pack's listener reads the stored favorites, adds the pressed sticker
 * only if it is absent, and shows a toast for either outcome.
 */
package com.zenverio.tropicalstickers.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.Toast;

import com.zenverio.tropicalstickers.R;
import com.zenverio.tropicalstickers.adapters.StickersAdapter;
import com.zenverio.tropicalstickers.utils.AppConstants;
import com.zenverio.tropicalstickers.utils.Global;
import com.zenverio.tropicalstickers.utils.MyAwesomeFunctions;
import com.zenverio.tropicalstickers.utils.MyUtility;

import java.util.ArrayList;

public class PackageFragmentList extends Fragment {

    ImageButton btn_back;
    Spinner dropdown;

    GridView grid;
    String[] categories;
    Context m_context;

    ArrayAdapter<String> adapter;
    Global m_global;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_package_fragment_list, container, false);
        // The cast needs the app's Application object to be a Global. Because there is one
        // Application per process, flags set here are seen by every other screen that reads
        // Global.
        m_global = ((Global) getActivity().getApplication());
        m_context = getActivity();

        grid = (GridView) view.findViewById(R.id.choose_stickers_grid);
        // This always lists pack 1's asset folder, whichever pack is chosen below.
        categories = MyAwesomeFunctions.listAssetFiles(m_context,AppConstants.ASSET_PACK_1_FOLDER);

        // Below, only whether each extra is non-null matters; the string values themselves are
        // never read.
        final String package_1_intent = (String) getActivity().getIntent().getExtras().get("package_1_intent");
        final String package_2_intent = (String) getActivity().getIntent().getExtras().get("package_2_intent");
        final String package_3_intent = (String) getActivity().getIntent().getExtras().get("package_3_intent");
        final String package_4_intent = (String) getActivity().getIntent().getExtras().get("package_4_intent");
        final String package_5_intent = (String) getActivity().getIntent().getExtras().get("package_5_intent");



        // The checks run from pack 1 to pack 5, so if several extras are set the lowest-numbered
        // one wins. If none is set, the grid gets no adapter and no long-click listener.
        if(package_1_intent!=null) {
            // All five flags are written, not only the true one, so a flag left over from an
            // earlier visit to another pack is cleared and exactly one stays true.
            m_global.setSelectedFirst(true);
            m_global.setSelectedSecond(false);
            m_global.setSelectedTheerd(false);
            m_global.setSelectedFour(false);
            m_global.setSelectedFifth(false);

            // The adapter keeps this list, so the grid's items are these path strings.
            ArrayList<String> list_stickers = MyAwesomeFunctions.getStickersFromAssets(m_context,AppConstants.ASSET_PACK_1_FOLDER);
            StickersAdapter adapter_stickers = new StickersAdapter(m_context, list_stickers);
            grid.setAdapter(adapter_stickers);

            grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
                    // Gives the user a physical response to show the long press was registered.
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    // The favorites are read again on every press, so a sticker added by an
                    // earlier press counts as already present.
                    String[] niz= MyUtility.getFavoriteList(m_global.main);
                    int i;
                    String my_item = (String) grid.getAdapter().getItem(pos);
                    // This is a linear scan that stops at the first match. With favorites
                    // ["a","b"] and item "b", it breaks at i=1, which is less than 2, so the item
                    // is reported as already added. With item "c", i reaches 2, which equals the
                    // length, so the item is added. An empty list has length 0, so any item is
                    // added.
                    for( i=0; i<niz.length; i++) {
                        if(niz[i].equals(my_item)) {
                            break;
                        }
                    }
                    if(i==niz.length){
                        MyUtility.addFavoriteItem(m_global.main, my_item);
                        Toast.makeText(m_context, "Successfully added to favorites", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(m_context, "You have already added this sticker to favorites!", Toast.LENGTH_SHORT).show();
                    }
                    // Returning true marks the long press as handled, so no ordinary item click is
                    // delivered for the same touch.
                    return true;
                }
            });
        }else if(package_2_intent!=null){
            // Pack 2 follows the same steps as pack 1, with only its flag and asset folder
            // changed.
            m_global.setSelectedFirst(false);
            m_global.setSelectedSecond(true);
            m_global.setSelectedTheerd(false);
            m_global.setSelectedFour(false);
            m_global.setSelectedFifth(false);

            ArrayList<String> list_stickers_2 = MyAwesomeFunctions.getStickersFromAssets(m_context,AppConstants.ASSET_PACK_2_FOLDER);
            StickersAdapter adapter_stickers = new StickersAdapter(m_context, list_stickers_2);
            grid.setAdapter(adapter_stickers);

            // This listener repeats pack 1's logic exactly, so any change to how favorites work
            // must be made in all five copies.
            grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    String[] niz= MyUtility.getFavoriteList(m_global.main);
                    int i;
                    String my_item = (String)grid.getAdapter().getItem(pos);
                    for( i=0; i<niz.length; i++) {
                        if(niz[i].equals(my_item)) {
                            break;
                        }
                    }
                    if(i==niz.length){
                        MyUtility.addFavoriteItem(m_global.main, my_item);
                        Toast.makeText(m_context, "Successfully added to favorites", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(m_context, "You have already added this sticker to favorites!", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            });
        }else if(package_3_intent!=null){

            // Pack 3 uses the same sequence: set its flag, load its folder, and attach the same
            // favorites listener.
            m_global.setSelectedFirst(false);
            m_global.setSelectedSecond(false);
            m_global.setSelectedTheerd(true);
            m_global.setSelectedFour(false);
            m_global.setSelectedFifth(false);

            ArrayList<String> list_stickers_3 = MyAwesomeFunctions.getStickersFromAssets(m_context,AppConstants.ASSET_PACK_3_FOLDER);
            StickersAdapter adapter_stickers = new StickersAdapter(m_context, list_stickers_3);
            grid.setAdapter(adapter_stickers);

            grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    String[] niz= MyUtility.getFavoriteList(m_global.main);
                    int i;
                    String my_item = (String)grid.getAdapter().getItem(pos);
                    for( i=0; i<niz.length; i++) {
                        if(niz[i].equals(my_item)) {
                            break;
                        }
                    }
                    if(i==niz.length){
                        MyUtility.addFavoriteItem(m_global.main, my_item);
                        Toast.makeText(m_context, "Successfully added to favorites", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(m_context, "You have already added this sticker to favorites!", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            });

        } else if(package_4_intent!=null){

            // Pack 4 uses the same sequence with its own flag and its own asset folder.
            m_global.setSelectedFirst(false);
            m_global.setSelectedSecond(false);
            m_global.setSelectedTheerd(false);
            m_global.setSelectedFour(true);
            m_global.setSelectedFifth(false);

            ArrayList<String> list_stickers_4 = MyAwesomeFunctions.getStickersFromAssets(m_context,AppConstants.ASSET_PACK_4_FOLDER);
            StickersAdapter adapter_stickers = new StickersAdapter(m_context, list_stickers_4);
            grid.setAdapter(adapter_stickers);

            grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    String[] niz= MyUtility.getFavoriteList(m_global.main);
                    int i;
                    String my_item = (String)grid.getAdapter().getItem(pos);
                    for( i=0; i<niz.length; i++) {
                        if(niz[i].equals(my_item)) {
                            break;
                        }
                    }
                    if(i==niz.length){
                        MyUtility.addFavoriteItem(m_global.main, my_item);
                        Toast.makeText(m_context, "Successfully added to favorites", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(m_context, "You have already added this sticker to favorites!", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            });
        } else if(package_5_intent!=null) {

            // Pack 5 is the last option, so when no extra matches, none of the branches runs.
            m_global.setSelectedFirst(false);
            m_global.setSelectedSecond(false);
            m_global.setSelectedTheerd(false);
            m_global.setSelectedFour(false);
            m_global.setSelectedFifth(true);

            ArrayList<String> list_stickers_5 = MyAwesomeFunctions.getStickersFromAssets(m_context, AppConstants.ASSET_PACK_5_FOLDER);
            StickersAdapter adapter_stickers = new StickersAdapter(m_context, list_stickers_5);
            grid.setAdapter(adapter_stickers);

            grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
                    v.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                    String[] niz= MyUtility.getFavoriteList(m_global.main);
                    int i;
                    String my_item = (String)grid.getAdapter().getItem(pos);
                    for( i=0; i<niz.length; i++) {
                        if(niz[i].equals(my_item)) {
                            break;
                        }
                    }
                    if(i==niz.length){
                        MyUtility.addFavoriteItem(m_global.main, my_item);
                        Toast.makeText(m_context, "Successfully added to favorites", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(m_context, "You have already added this sticker to favorites!", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
            });
        }
        // The inflated layout is returned whether or not a pack matched, so an unmatched intent
        // shows an empty grid.
        return view;
    }
}
