/*
 * Feeds a news list whose rows are either articles or native ads. Positions 1, 6 and 11 are ad
 * rows and every other position shows the article map at that index, so the articles at those
 * three indexes are not displayed. getView chooses the row kind from getItemViewType. Article rows
 * are bound through a cached NewsViewHolder and load pictures with Picasso. A new ad row inflates
 * an empty container and a native ad view and calls loadAd, whose loaded callback hands the ad to
 * bindAd to fill the view and place it in the container.
 */
package dravevan.internetweb.browser4g;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class NewsAdapter extends BaseAdapter {


    private List<UnifiedNativeAd> ads = new ArrayList<>();
    /**
     * Context  providing required resources like LayoutInflater
     */
    private Activity activity;
    /**
     * Replaced by every loadAd call, so it refers only to the most recent loader.
     */
    private AdLoader adLoader;
    /**
     * All news type items used as an Adapter data
     */
    private ArrayList<HashMap<String, String>> items;


    public NewsAdapter(Activity activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        this.items = items;
    }




    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the article map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Reserves three view types, although getItemViewType only returns 0 for articles and 1
        // for ads.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
         // Ad slots are fixed indexes, so a list shorter than 2 shows no ad and one of 12 or more
         // shows three.
         if (position == 1 || position == 6 || position == 11)
            return 1;
        else
            return 0;


    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0)
        {


            NewsViewHolder holder;

            if (convertView == null)
            {
                holder = new NewsViewHolder();

                LayoutInflater inflater = LayoutInflater.from(activity);
                convertView = inflater.inflate(R.layout.list_row, parent, false);
                holder.image = convertView.findViewById(R.id.galleryImage);
                holder.title = convertView.findViewById(R.id.title);
                holder.details = convertView.findViewById(R.id.sdetails);
                holder.time = convertView.findViewById(R.id.time);





                convertView.setTag(holder);
            }
            else
            {
                holder = (NewsViewHolder) convertView.getTag();
            }


            // Each child's id becomes the row position on every bind, so these views are later
            // reached through the holder, not by their layout ids.
            holder.image.setId(position);
            holder.title.setId(position);
            holder.details.setId(position);
            holder.time.setId(position);

            HashMap<String, String> item = items.get(position);

            try
            {

                holder.title.setText(item.get("title"));
                String ds = item.get("publishedAt");

                // Keeps characters 0-9 and 11-18, e.g. "yyyy-MM-ddTHH:mm:ssZ" becomes "yyyy-MM-dd
                // HH:mm:ss GMT". Shorter values show no time.
                if (ds!=null  && ds.length()>=19 )
                {  ds=ds.substring(0,10)+" "+ds.substring(11,19)+" GMT";
                    holder.time.setText(ds);  }
                else
                { holder.time.setText("");  }

                ds=item.get("description");

                // Descriptions shorter than 5 characters are shown as empty.
                if (ds!=null  && ds.length()>=5 )
                {    holder.details.setText(ds);  }
                else
                { holder.details.setText("");  }

                // A missing "urlToImage" or one shorter than 5 characters shows the placeholder.
                if (item.get("urlToImage") == null || item.get("urlToImage").length() < 5   )
                { Picasso.with(activity).load(R.drawable.placeholder).resize(300,200).into(holder.image); }
                else
                {   Picasso.with(activity).cancelRequest(holder.image);
                    Picasso.with(activity).load(item.get("urlToImage")).placeholder(R.drawable.placeholder).resize(300,200).into(holder.image); }




            }
            catch (Exception ex)
            {
            }
        }


        else
        {
            // Ads are requested only when a row view is created; a recycled ad row is returned as
            // it is, with the ad it already holds.
            if (convertView == null) {



                LayoutInflater inflater = LayoutInflater.from(activity);
                convertView = inflater.inflate(R.layout.list_ad_row, parent, false);
                // Receives the native ad view once bindAd runs; until then the row shows this
                // container as inflated.
                final FrameLayout frameLayout =
                        convertView.findViewById(R.id.ad_container);
                final UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(activity).
                        inflate(R.layout.list_native_ad, parent, false);

                // Each ad slot requests from its own ad unit id.
                if (position == 1) {
                    loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adView, frameLayout);
                }
                else if (position == 6) {
                    loadAd( "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adView, frameLayout);
                }
                else if (position == 11) {
                    loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adView, frameLayout);
                }
            }



        }


        return convertView;
    }

    private void loadAd(String adUnitId, final UnifiedNativeAdView adView, final FrameLayout frameLayout) {
        adLoader = new AdLoader.Builder(activity, adUnitId)
                .forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Show the ad.
                        bindAd(unifiedNativeAd, adView, frameLayout);
                    }
                })
                .withAdListener(new AdListener() {
                    // The e override keeps the base behaviour and lowers BrowserActivity.adCounter
                    // by one each time it is invoked.
                    @Override
                    public void e() {
                        super.e();
                        BrowserActivity.adCounter=BrowserActivity.adCounter-1;
                    }

                    // A failed load is ignored, leaving the ad row's container as inflated.
                    @Override
                    public void onAdFailedToLoad(int i) {
                    }
                })
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());
    }



    /**
     * Fills the native ad view with the ad's assets and registers each filled view with the ad
     * view. Only then does it attach the ad and swap the view into the row's container.
     */
    private void bindAd(UnifiedNativeAd ad, final UnifiedNativeAdView adView, FrameLayout frameLayout) {

        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);

        final ImageView icon = adView.findViewById(R.id.ad_icon);
        if (ad.getIcon() == null) {
            // INVISIBLE keeps the icon's space, and the view is not registered, so getIconView
            // stays unset for ads without an icon.
            icon.setVisibility(View.INVISIBLE);

        } else {
            icon.setImageDrawable(ad.getIcon().getDrawable());
            adView.setIconView(icon);
        }



        TextView button = adView.findViewById(R.id.ad_button);
        button.setText(ad.getCallToAction());
        adView.setCallToActionView(button);


        TextView body = adView.findViewById(R.id.ad_body);
        // A missing body is hidden but keeps its space, like the icon.
        if (ad.getBody() == null) {
            body.setVisibility(View.INVISIBLE);

        } else {
            body.setText(ad.getBody());
            adView.setBodyView(body);
        }


                MediaView mediaView = adView.findViewById(R.id.ad_media);
                // Event listener to access the new child view.
                mediaView.setOnHierarchyChangeListener(
                        new ViewGroup.OnHierarchyChangeListener() {
                            @Override
                            public void onChildViewAdded(View parent, View child) {
                                // Call getIconView() after the child has been added.
                                if (adView.getIconView() != null) {
                                    icon.setVisibility(View.GONE);}

                                // Image children are scaled to fit the media view while keeping
                                // their aspect ratio.
                                if (child instanceof ImageView) {
                                    ImageView imageChild = (ImageView) child;
                                    imageChild.setAdjustViewBounds(true);
                                    imageChild.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                }
                            }
                            @Override
                            public void onChildViewRemoved(View parent, View child) {
                            }
                        });
        // Register the media view.

        adView.setMediaView(mediaView);

        // The ad is attached last, once the headline, call-to-action, media and any icon or body
        // views are registered.
        adView.setNativeAd(ad);

         // Clearing first leaves exactly one ad view in the container.
         frameLayout.removeAllViews();
         frameLayout.addView(adView);


    }



}
