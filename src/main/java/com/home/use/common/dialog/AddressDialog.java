/*
 * The Builder parses the region list, wires a dialog and a plain RecyclerView, and keeps the
 * picked province and city as its state. refresh() rebuilds the shown names from that state,
 * pick() moves one level down, and back moves one level up. show() must come after the setters,
 * since it resolves the preset names at that point. Both the final pick and the close button go
 * through the OnListener, which must be set before the user can tap either.
 */
package com.home.use.common.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.base.BaseDialog;
import com.home.use.R;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities, then one of its areas, from the region data in
 * res/raw/region.json. It opens at the given province and city where they are found; 上一级 goes
 * back up a level.
 */
public final class AddressDialog {

    /**
     * Mirrors one JSON object: a province has its cities in city, and a city has its area names in
     * area.
     */
    static final class Region {
        String name;
        List<Region> city;
        List<String> area;
    }

    public static final class Builder {

        private final BaseDialog mDialog;
        private final TextView mTitleView;
        private final TextView mBackView;
        private final List<Region> mProvinces;
        private final List<String> mNames = new ArrayList<>();
        private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
        private String mTitle = "";
        private String mProvince;
        private String mCity;
        private Region mPickedProvince;
        private Region mPickedCity;
        private OnListener mListener;

        public Builder(Context context) {
            // Gson fills Region by field name from res/raw/region.json each time a Builder is
            // made.
            mProvinces = new Gson().fromJson(new InputStreamReader(context.getResources().openRawResource(R.raw.region),
                    StandardCharsets.UTF_8), new TypeToken<List<Region>>() { }.getType());
            mDialog = new BaseDialog(context);
            mDialog.setContentView(R.layout.dialog_address);
            mTitleView = mDialog.findViewById(R.id.tv_address_title);
            mBackView = mDialog.findViewById(R.id.tv_address_back);
            // Back clears the deepest pick only, the city before the province.
            mBackView.setOnClickListener(v -> {
                if (mPickedCity != null) {
                    mPickedCity = null;
                } else {
                    mPickedProvince = null;
                }
                refresh();
            });
            // The close button only calls onCancel; dismissing the dialog is left to the listener.
            mDialog.findViewById(R.id.tv_address_close).setOnClickListener(v -> mListener.onCancel(mDialog));
            RecyclerView list = mDialog.findViewById(R.id.rv_address);
            list.setLayoutManager(new LinearLayoutManager(context));
            mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    TextView item = new TextView(parent.getContext());
                    // Padding values are pixels, not dp.
                    item.setPadding(32, 24, 32, 24);
                    return new RecyclerView.ViewHolder(item) { };
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    ((TextView) holder.itemView).setText(mNames.get(position));
                    // The position is read at click time, so it matches the list after refresh()
                    // has reloaded it.
                    holder.itemView.setOnClickListener(v -> pick(holder.getAdapterPosition()));
                }

                @Override
                public int getItemCount() {
                    return mNames.size();
                }
            };
            list.setAdapter(mAdapter);
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setProvince(String province) {
            mProvince = province;
            return this;
        }

        public Builder setCity(String city) {
            mCity = city;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public BaseDialog show() {
            // A preset province that is not found opens the province list. A found province with
            // an unknown city opens that province's cities, and a found pair opens the city's
            // areas.
            mPickedProvince = find(mProvinces, mProvince);
            mPickedCity = mPickedProvince == null ? null : find(mPickedProvince.city, mCity);
            refresh();
            mDialog.show();
            return mDialog;
        }

        /**
         * Exact, case-sensitive match that returns the first hit; a null or missing name gives
         * null.
         */
        private static Region find(List<Region> regions, String name) {
            for (Region region : regions) {
                if (region.name.equals(name)) {
                    return region;
                }
            }
            return null;
        }

        /**
         * The level follows the state: no province means the tap picks a province, no city means
         * it picks a city, otherwise it picks an area. The area level reports the three names and
         * dismisses the dialog without calling refresh.
         */
        private void pick(int position) {
            if (mPickedProvince == null) {
                mPickedProvince = mProvinces.get(position);
            } else if (mPickedCity == null) {
                mPickedCity = mPickedProvince.city.get(position);
            } else {
                mListener.onSelected(mDialog, mPickedProvince.name, mPickedCity.name, mPickedCity.area.get(position));
                mDialog.dismiss();
                return;
            }
            refresh();
        }

        private void refresh() {
            mNames.clear();
            // Back is hidden at the top level, where there is nothing to go up to.
            mBackView.setVisibility(mPickedProvince == null ? View.GONE : View.VISIBLE);
            if (mPickedProvince == null) {
                mTitleView.setText(mTitle);
                for (Region province : mProvinces) {
                    mNames.add(province.name);
                }
            } else if (mPickedCity == null) {
                mTitleView.setText(mPickedProvince.name);
                for (Region city : mPickedProvince.city) {
                    mNames.add(city.name);
                }
            } else {
                // At the area level, the title shows the province and city separated by a space.
                mTitleView.setText(mPickedProvince.name + " " + mPickedCity.name);
                mNames.addAll(mPickedCity.area);
            }
            // The whole list is redrawn, since mNames has been replaced at once.
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface OnListener {

        void onSelected(BaseDialog dialog, String province, String city, String area);

        void onCancel(BaseDialog dialog);
    }
}
