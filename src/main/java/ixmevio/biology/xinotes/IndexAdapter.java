/*
 * Binds the session list to three row layouts chosen by position. Position 0 gets the full-width
 * native ad layout, and every other entry with a null name gets the regular native ad layout. All
 * the rest get the content row. Tapping a content row or its button opens ViewerActivity with the
 * item's getInitialPage value, sometimes after the shared interstitial is shown. The "Disabled"
 * flag, read from TinyDB on each bind and each tap, decides whether any ad is loaded or shown.
 */
package ixmevio.biology.xinotes;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.List;

public class IndexAdapter extends RecyclerView.Adapter<IndexAdapter.MyViewHolder> {

    private GridLayoutManager manager;
    private Context mContext;
    TinyDB tinydb;
    private InterstitialAd mInterstitialAd;

    private List<Session> itemList;
    /**
     * The three view type values only need to differ from each other; any type other than
     * CONTENT_TYPE and AD_TYPE is inflated as the full-width layout.
     */
    private static final int AD_TYPE = 0;
    private static final int CONTENT_TYPE = 2;
    private static final int FULL = 3;

    /**
     * One holder class serves all three layouts; bind code reads only the fields for a row's type,
     * so content rows use the title, image, row and button and ad rows only the template.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView ivItemTwoTitle;
        public ImageView image;
        LinearLayout ivItemOne;
        public Button customButton;
        TemplateView template;


        public MyViewHolder(View view) {
            super(view);
            ivItemTwoTitle = view.findViewById(R.id.ivItemTwoTitle);
            customButton = view.findViewById(R.id.customButton);
            image = view.findViewById(R.id.image);
            template = view.findViewById(R.id.my_template);
            ivItemOne = view.findViewById(R.id.ivItemOne);

        }
    }


    public IndexAdapter(Context mContext, List<Session> itemList, InterstitialAd mInterstitialAd, TinyDB tinydb) {
        this.mContext = mContext;
        // The activity's list is kept by reference, so the positions of its empty entries are what
        // getItemViewType sees.
        this.itemList = itemList;
        this.mInterstitialAd = mInterstitialAd;
        this.tinydb = tinydb;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView;
        if (viewType == CONTENT_TYPE) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_item, parent, false);
        } else if (viewType == AD_TYPE) {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_native, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.my_native_full, parent, false);
        }

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        if (holder.getItemViewType() == CONTENT_TYPE) {
            // Captured as final so both click listeners open the item bound here.
            final Session item = itemList.get(position);
            holder.ivItemTwoTitle.setText(item.getName());
            holder.image.setImageDrawable(item.getImage());
            // Listeners are set again on every bind, replacing those from the holder's earlier
            // item, so a recycled row opens the session it now shows.
            holder.ivItemOne.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Three paths: with ads enabled and one loaded, the ad is shown and the viewer
                    // opens when it closes; with ads enabled but none loaded, a load is requested
                    // and the viewer opens at once; with ads disabled, the viewer opens directly.
                    if (!tinydb.getBoolean("Disabled")) {
                        if (mInterstitialAd.isLoaded()) {
                            mInterstitialAd.show();
                            // The listener is set on the interstitial shared by all rows,
                            // replacing any earlier one; closing reloads the ad so a later tap can
                            // show it again.
                            mInterstitialAd.setAdListener(new AdListener() {
                                public void onAdClosed() {
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                    Intent i = new Intent(mContext,ViewerActivity.class);
                                    i.putExtra("getInitialPage",item.getInitialPage());
                                    mContext.startActivity(i);
                                }
                            });

                        } else {
                            // A new load is requested on every such tap until one completes.
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            Intent i = new Intent(mContext,ViewerActivity.class);
                            i.putExtra("getInitialPage",item.getInitialPage());
                            mContext.startActivity(i);
                        }
                    } else {
                        Intent i = new Intent(mContext,ViewerActivity.class);
                        i.putExtra("getInitialPage",item.getInitialPage());
                        mContext.startActivity(i);
                    }


                }
            }));
            // The button repeats the row's logic step for step, so both open the same session with
            // the same ad rules.
            holder.customButton.setOnClickListener((new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (!tinydb.getBoolean("Disabled")) {

                        if (mInterstitialAd.isLoaded()) {

                            mInterstitialAd.show();

                            mInterstitialAd.setAdListener(new AdListener() {
                                public void onAdClosed() {
                                    mInterstitialAd.loadAd(new AdRequest.Builder().build());
                                    Intent i = new Intent(mContext,ViewerActivity.class);
                                    i.putExtra("getInitialPage",item.getInitialPage());
                                    mContext.startActivity(i);

                                }
                            });

                        } else {
                            mInterstitialAd.loadAd(new AdRequest.Builder().build());
                            Intent i = new Intent(mContext,ViewerActivity.class);
                            i.putExtra("getInitialPage",item.getInitialPage());
                            mContext.startActivity(i);
                        }
                    } else {
                        Intent i = new Intent(mContext,ViewerActivity.class);
                        i.putExtra("getInitialPage",item.getInitialPage());
                        mContext.startActivity(i);

                    }

                }
            }));
        } else {

            // Made visible again because a recycled holder may have been hidden by an earlier bind
            // while ads were disabled.
            holder.template.setVisibility(View.VISIBLE);

            // A new loader and request are built on every bind, so an ad row scrolled back into
            // view asks for a fresh ad, and the loaded ad is placed into the holder captured here.
            AdLoader adLoader = new AdLoader.Builder(mContext, mContext.getResources().getString(R.string.native_ad_unit_id))
                    .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                        @Override
                        public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                            holder.template.setNativeAd(unifiedNativeAd);
                        }

                    }).build();

            if (!tinydb.getBoolean("Disabled")) {
                adLoader.loadAd(new AdRequest.Builder().build());
            } else {
                holder.template.setVisibility(View.GONE);

            }

        }
    }

    @Override
    public int getItemCount() {
        // The count includes the ad entries, since they are items of the same list.
        return itemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The empty entries are the ad rows: the one at position 0 is the full-width ad.
        if (position != 0 && itemList.get(position).getName() == null) {
            return AD_TYPE;
        } else if (position==0) {
            // Position 0 is chosen by position alone and its name is never read; with the
            // activity's list, positions 3 and 7 give AD_TYPE and position 1 gives CONTENT_TYPE.
            return FULL;
        } else {
            return CONTENT_TYPE;
        }
    }

}
