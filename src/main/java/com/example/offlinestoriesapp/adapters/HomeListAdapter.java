/*
 * Shows story categories in a RecyclerView list and puts a full-screen ad in front of opening each
 * one. The constructor starts loading a MoPub interstitial. onBindViewHolder fills each row with
 * its name and a PNG from assets, then sets a tap handler. The handler either shows the ready
 * interstitial and opens the category when it is dismissed, or requests an Appnext interstitial
 * and opens the category at once. The search filter narrows the shown rows by name, and the static
 * fields Category_Type and Webcontent are set before a screen opens and stay set afterwards. The
 * pause, stop, resume and destroy methods pass lifecycle events to MoPub and release the
 * interstitial, for the host to call from its matching callbacks.
 */
package com.example.offlinestoriesapp.adapters;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.appnext.ads.interstitial.Interstitial;
import com.example.offlinestoriesapp.Mop.AddCheck;
import com.example.offlinestoriesapp.Mop.InterBanner_MopubHandler;
import com.example.offlinestoriesapp.R;
import com.example.offlinestoriesapp.activity.SplashActivity;
import com.example.offlinestoriesapp.activity.StoriesActivity;
import com.example.offlinestoriesapp.activity.WebReaderActivity;
import com.example.offlinestoriesapp.model.Category;
import com.mopub.common.MoPub;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the interstitial listener in the constructor, but the first row tap replaces
 * that listener with one built for the tapped category. After that tap, the callbacks at the end
 * of this class no longer run.
 */
public class HomeListAdapter extends RecyclerView.Adapter<HomeListAdapter.ViewHolder> implements Filterable, MoPubInterstitial.InterstitialAdListener {
   private  boolean interstitialLoaded = false;
    private boolean interstitialAlreadyDisplayed = false;
    Activity context;

    /**
     * data is an independent copy of the starting list and is what the filter searches. searchData
     * is the caller's own list object: the adapter shows it, and each filter run clears and
     * refills it in place, so the caller sees it change.
     */
    private ArrayList<Category> data;
    private ArrayList<Category> searchData;
    /**
     * Set to "Skins" when that category is opened; nothing in this class sets it back.
     */
    public  static  String  Category_Type="None";
    public  static  String  Webcontent;
    public boolean InterLoaded;
    private boolean doNotSkipAd;
    AddCheck adCheck;
    public InterBanner_MopubHandler adsHandler2;
    private MoPubView moPubView;
    private boolean adsInitializationCompleted = false;
    private boolean loadBannerOnInitializationComplete = false;
    private boolean loadInterstitialOnInitializationComplete = false;
    MoPubInterstitial mMoPubInterstitial;
    private MoPubInterstitial mInterstitial;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView category_img;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.titleTv);
            category_img = itemView.findViewById(R.id.cat_img);
        }
    }
    // Provide a suitable constructor (depends on the kind of dataset)
    public HomeListAdapter(Activity context, ArrayList<Category> myDataset) {
        this.context = context;
        this.searchData = myDataset;
        data = new ArrayList<>(myDataset);
        setHasStableIds(true);
        mContext = context;
        mMoPubInterstitial = new MoPubInterstitial(context, "YOUR_MOPUB_INTERSTITIAL_AD_UNIT_ID");
        mMoPubInterstitial.setInterstitialAdListener(this);
        // Loading starts here so an ad may already be ready by the first tap.
        mMoPubInterstitial.load();
    }
    /**
     * Shows the interstitial if it is ready and preloads the next one. Otherwise it requests a
     * load and calls redirecton, which reads lastBoundCategory, so at least one row must have been
     * bound first. Nothing happens when ads are disabled.
     */
    public void showInterMop() {
        if (mMoPubInterstitial != null&&AddCheck.adEnabled) {
            if (mMoPubInterstitial.isReady()) {
                mMoPubInterstitial.show();
                mMoPubInterstitial.load();
                interstitialAlreadyDisplayed = true;
            } else {
                mMoPubInterstitial.load();
                interstitialAlreadyDisplayed = false;
                mMoPubInterstitial.show();

                redirecton();
            }
        }
    }
    // Create new views (invoked by the layout manager)
    @Override
    public HomeListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Since getItemViewType returns the position, every row has its own view type. This method
        // therefore runs once per position instead of reusing holders across rows, and each run
        // asks for another interstitial load.
        lastViewType= viewType;
        lastParent=parent;

        mMoPubInterstitial.load();
        // create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item, parent, false);
        return new HomeListAdapter.ViewHolder(v);
    }

    // Replace the contents of a view (invoked by the layout manager)

    int retryLoad = 0;
    /**
     * retryLoad and this cap form one budget for the whole adapter. Failures and showings both
     * count, and the count only grows, so after three such callbacks in total the tap listener
     * stops reloading from them. Loads requested elsewhere in this class are not limited by it.
     */
    int maxRetryLoad = 3;
    public  int Position;
    public HomeListAdapter.ViewHolder lastBoundHolder;
    public  ViewGroup lastParent;

    public  int lastViewType;

    public Category lastBoundCategory;


    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // These keep the most recently bound row, which need not be the tapped one. redirecton
        // reads lastBoundCategory.
        lastBoundHolder=holder;
        // Rows are read from searchData, the filtered list, so position 0 is the first match of
        // the current search rather than of the full list.
        final Category category = searchData.get(position);
        lastBoundCategory=category;
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        // show Title
        holder.title.setText(category.getCategory());

        // show image

        AssetManager am = context.getAssets();

        //.trim() to remove extra space

        try {
            // The name is trimmed because stored names may carry spaces. A missing asset throws
            // IOException, and the recycled view's previous bitmap is cleared.
            InputStream is = am.open("category_images/"+category.getImage().trim()+".png");

            // decodeStream gives null for data it cannot decode, which leaves the image empty, the
            // same as a missing file.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            holder.category_img.setImageBitmap(bitmap);
        } catch (IOException e) {
            holder.category_img.setImageBitmap(null);
        }

        // Each tap installs a new listener that captures this row's category, so the category
        // opened after dismissal is the one tapped last.
        holder.itemView.setOnClickListener(view -> {
                mMoPubInterstitial.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
                    @Override
                    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
                        InterLoaded=true;

                    }

                    @Override
                    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
                        if (retryLoad < maxRetryLoad) {
                             // attempt re-load

                            mMoPubInterstitial.load();

                            retryLoad++;
                        }
                    }

                    @Override
                    public void onInterstitialShown(MoPubInterstitial interstitial) {
                        if (retryLoad < maxRetryLoad) {
                            // attempt re-load



                            mMoPubInterstitial.load();
                            retryLoad++;
                        }
                    }

                    @Override
                    public void onInterstitialClicked(MoPubInterstitial interstitial) {

                    }

                    @Override
                    public void onInterstitialDismissed(MoPubInterstitial interstitial) {

                        // open the chosen category once the ad is closed
                        Intent intent = new Intent(context, StoriesActivity.class);
                            // Opens StoriesActivity by default; Servers switches to
                            // WebReaderActivity and sets Webcontent. The extra put inside the
                            // Servers branch lands on the intent that is then replaced, so the put
                            // after the two checks is what gives the launched intent its title.
                            if (category.getCategory().equals("Skins")) {
                            Category_Type="Skins";
                            intent.putExtra("toolbar_title", category.getCategory() );

                        }

                        if (category.getCategory().equals("Servers")) {
                            intent.putExtra("toolbar_title", category.getCategory() );
                            intent = new Intent(context, WebReaderActivity.class);
                            Webcontent = "https://minecraftlist.org/";
                        }intent.putExtra("toolbar_title", category.getCategory() );
                        context.startActivity(intent);
                            // Preloads the next interstitial once the category screen has been
                            // started.
                            mMoPubInterstitial.load();

                        }
                });

                // With no interstitial, a tap opens no screen. Only the log and reload below run.
                if (mMoPubInterstitial != null) {
                    // A ready ad with ads enabled is shown, and opening the category waits for
                    // onInterstitialDismissed in the listener set just above.
                    if (AddCheck.adEnabled && mMoPubInterstitial.isReady()) {
                        mMoPubInterstitial.show();
                        interstitialAlreadyDisplayed = true;
                        mMoPubInterstitial.load();
                    } else {
                        // With no ad ready, a fallback interstitial is requested (when ads are
                        // enabled) and the category opens right away without waiting for it.
                        mMoPubInterstitial.load();
                        interstitialAlreadyDisplayed = false;

                        if (AddCheck.adEnabled) {
                        Interstitial apnxInter = new Interstitial(context, SplashActivity.Apnx_Inter);

                        apnxInter.loadAd();
                        apnxInter.showAd();
                        }

                        // For Skins the intent is rebuilt, and the title comes from the else
                        // branch below: Category_Type becomes "Skins" and StoriesActivity gets
                        // title "Skins". For Servers, a WebReaderActivity intent is created after
                        // the title was put on the old one, and it starts with only Webcontent
                        // set. Other names start StoriesActivity with their title.
                        Intent intent= new Intent(context, StoriesActivity.class);
                        if (category.getCategory().equals("Skins")) {
                        Category_Type="Skins";

                            intent.putExtra("toolbar_title", category.getCategory() );
                            intent= new Intent(context, StoriesActivity.class);
                        }
                        if (category.getCategory().equals("Servers")) {
                          intent.putExtra("toolbar_title", category.getCategory() );
                            intent= new Intent(context, WebReaderActivity.class);
                            Webcontent = "https://minecraftlist.org/";
                            context.startActivity(intent);
                        }
                        else {
                            intent.putExtra("toolbar_title", category.getCategory());

                        context.startActivity(intent);}
                    }



                }
                // Logged on every tap, not only on dismissal, and followed by another load
                // request.
                Log.i(ContentValues.TAG, "onInterstitialDismissed: ");

                mMoPubInterstitial.load();


        });




    }
    /**
     * Opens StoriesActivity for lastBoundCategory, the most recently bound row rather than a
     * tapped one. All four branches put the category name as toolbar_title and start the activity,
     * so Moral and every other name end alike.
     */
    public void redirecton() {
        Intent intent = new Intent(context, StoriesActivity.class);



            if (lastBoundCategory.getCategory().equals("Moral")) {
                intent.putExtra("toolbar_title", lastBoundCategory.getCategory() );

                context.startActivity(intent);
            }




                else if (lastBoundCategory.getCategory().equals("Moral")) {
                    intent.putExtra("toolbar_title",  lastBoundCategory.getCategory() );


                    context.startActivity(intent);
                }




            else if (lastBoundCategory.getCategory().equals("Moral")) {
                intent.putExtra("toolbar_title", lastBoundCategory.getCategory());


                    context.startActivity(intent);
                } else {
                    intent.putExtra("toolbar_title", lastBoundCategory.getCategory());

                    context.startActivity(intent);
                }
        }
    /**
     * Releases the interstitial held since construction.
     */
    public void destroyRequested() {
        if (mMoPubInterstitial != null) {
            mMoPubInterstitial.destroy();
        }
    }
    /**
     * Same Activity as context; the casts in the lifecycle methods below hold because the
     * constructor only accepts an Activity.
     */
    public Context mContext;
    public void pauseRequested() {
        MoPub.onPause((Activity) mContext);

    }
    public void stopRequested() {
        MoPub.onStop((Activity) mContext);


    }
    public void resumeRequested() {
        MoPub.onResume((Activity) mContext);
    }
    /**
     * Reached only while the adapter is still the registered listener, that is, before any row is
     * tapped.
     */
    @Override
    public void onInterstitialLoaded(MoPubInterstitial moPubInterstitial) {
        interstitialLoaded = true;


    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial moPubInterstitial, MoPubErrorCode moPubErrorCode) {

    }

    @Override
    public void onInterstitialShown(MoPubInterstitial moPubInterstitial) {

    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial moPubInterstitial) {

    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial moPubInterstitial) {

    }
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // Counts the filtered list, so the row count shrinks and grows with the search.
        return searchData.size();
    }

    @Override
    public Filter getFilter() {
        return searchFilter;
    }
    /**
     * Filters against data, the unchanged copy, so narrowing a search and then widening it brings
     * rows back. A null or empty query returns everything. Otherwise the query is lowercased and
     * trimmed, and a category matches if its lowercased name contains it. Example: " SK" becomes
     * "sk" and matches "Skins"; a single space trims to "" and matches every name.
     */
    private Filter searchFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {

            List<Category> filteredList = new ArrayList<>();

            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(data);
            } else {
                String filterPattern = constraint.toString().toLowerCase().trim();
                for (Category category : data) {
                    if (category.getCategory().toLowerCase().contains(filterPattern)) {
                        filteredList.add(category);
                    }
                }
            }

            FilterResults outPut = new Filter.FilterResults();
            outPut.values = filteredList;
            return outPut;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Writes results into searchData, which is the caller's list, then redraws every row.
            searchData.clear();
            searchData.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    @Override
    public long getItemId(int position) {
        // Ids are positions, so after filtering a given id can refer to a different category.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }


}
