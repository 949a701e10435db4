/*
 * Caches ChannelModel lists keyed by data type, each read lazily from and written to a JSON file
 * in the app's files directory with Gson. It also parses a ConfigureModel once from
 * res/raw/configure. getFavorites loads TYPE_FAVORITE on first use, updateFavorite edits that list
 * and rewrites its file, and updateFavoriteForList marks matching channels in another list. The
 * singleton keeps the application context; onDestroy empties the cache and drops the singleton, so
 * the next getInstance reads from disk again.
 */
package com.soldadex.cartoon42.dataMng;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldadex.cartoon42.R;
import com.soldadex.cartoon42.constants.ToyConstants;
import com.soldadex.cartoon42.model.ChannelModel;
import com.soldadex.cartoon42.model.ConfigureModel;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The app's settings and saved lists, each type in the app's file data_TYPE.json.
 */
public class ToyTotalDataManager implements ToyConstants {
    private static ToyTotalDataManager sInstance;

    private final Context mContext;
    /**
     * A missing key means the type was never read; an empty list means it was read and nothing was
     * saved.
     */
    private final HashMap<Integer, ArrayList<ChannelModel>> mListData = new HashMap<>();
    private ConfigureModel mConfigureModel;

    private ToyTotalDataManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static ToyTotalDataManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ToyTotalDataManager(context);
        }
        return sInstance;
    }

    public ConfigureModel getConfigureModel() {
        // Parsed once; if reading fails the field stays null, so callers may get null and the next
        // call tries again.
        if (mConfigureModel == null) {
            try (Reader reader = new InputStreamReader(mContext.getResources().openRawResource(R.raw.configure))) {
                mConfigureModel = new Gson().fromJson(reader, ConfigureModel.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return mConfigureModel;
    }

    public ArrayList<ChannelModel> getListData(int type) {
        // Null until readTypeData has run for this type.
        return mListData.get(type);
    }

    public void readTypeData(Context context, int type) {
        // A missing file makes FileReader throw FileNotFoundException, an IOException, so the type
        // gets an empty list. Gson returns null for an empty file, which the same fallback covers.
        ArrayList<ChannelModel> listData = null;
        try (Reader reader = new FileReader(getFile(context, type))) {
            listData = new Gson().fromJson(reader, new TypeToken<ArrayList<ChannelModel>>() {}.getType());
        } catch (IOException e) {
            // Nothing saved yet.
        }
        mListData.put(type, listData != null ? listData : new ArrayList<>());
    }

    private void saveTypeData(int type) {
        // Replaces the whole file with the current list; an IO failure is only logged, and the
        // in-memory list keeps the change.
        try (Writer writer = new FileWriter(getFile(mContext, type))) {
            new Gson().toJson(mListData.get(type), writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private static File getFile(Context context, int type) {
        // For TYPE_FAVORITE, which is 1, the file is data_1.json.
        return new File(context.getFilesDir(), "data_" + type + ".json");
    }

    private ArrayList<ChannelModel> getFavorites() {
        if (getListData(TYPE_FAVORITE) == null) {
            readTypeData(mContext, TYPE_FAVORITE);
        }
        return getListData(TYPE_FAVORITE);
    }

    /**
     * Returns the position of the channel with this id in the list, or -1 when it is not there.
     */
    public int updateFavoriteForId(ArrayList<ChannelModel> listChannels, long id, boolean isFavorite) {
        // Linear scan by id that stops at the first match, so a later entry with the same id keeps
        // its old flag.
        for (int i = 0; i < listChannels.size(); i++) {
            if (listChannels.get(i).getId() == id) {
                listChannels.get(i).setFavorite(isFavorite);
                return i;
            }
        }
        return -1;
    }

    public void updateFavoriteForList(ArrayList<ChannelModel> listChannels) {
        // Only ever sets true; channels absent from favorites keep whatever flag they already had.
        for (ChannelModel favorite : getFavorites()) {
            updateFavoriteForId(listChannels, favorite.getId(), true);
        }
    }

    public void updateFavorite(ChannelModel channel, boolean isFavorite) {
        ArrayList<ChannelModel> favorites = getFavorites();
        // The object passed in is flagged too, so the row that made the change shows the new state
        // even if it is a different instance from the stored one.
        channel.setFavorite(isFavorite);
        // Example: favorites hold ids 3 and 7. Unfavoriting 7 finds position 1 and removes it;
        // favoriting 9 gets -1 and appends it. Favoriting an id already present, or unfavoriting
        // one that is absent, leaves the list's length unchanged.
        int position = updateFavoriteForId(favorites, channel.getId(), isFavorite);
        if (position < 0 && isFavorite) {
            favorites.add(channel);
        } else if (position >= 0 && !isFavorite) {
            favorites.remove(position);
        }
        // The file is rewritten on every call, even when the list did not change.
        saveTypeData(TYPE_FAVORITE);
    }

    public void onDestroy() {
        mListData.clear();
        sInstance = null;
    }
}
