/*
 * Shows one packing-material item fetched by the id passed in the intent. It fills the name, both
 * prices, stock state, discount and an image pager from the response. The user can pick a quantity
 * between 1 and the fetched stock. On buy, the item is written to the local cart database and the
 * shipping screen opens. _stock and _imageUrl are set by the asynchronous getData callback and
 * read later by the click handlers, so their values depend on that response having arrived.
 */
package com.lanvenor.rajapindah.views.raja_packing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.helper.api.rajapacking.MaterialItem;
import com.lanvenor.rajapindah.model.raja_packing.ModelMaterialDetail;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Timer;

public class Detail_Material extends BaseActivity {
    @Bind(R.id.nameItem)
    TextView _name;

    @Bind(R.id.layout_discount)
    RelativeLayout _layout_red;

    @Bind(R.id.layout_price)
    RelativeLayout _layout_price;

    @Bind(R.id.vdiscount)
    TextView _vdiscountperct;

    @Bind(R.id.priceOrigin)
    TextView _priceDiscount;

    @Bind(R.id.priceDiscount)
    TextView _price;

    @Bind(R.id.count)
    TextView _count;

    @Bind(R.id.vstock)
    TextView _vstock;

    @Bind(R.id.description)
    TextView _description;

    @Bind(R.id.text_strock)
    ImageView _strock;

    @Bind(R.id.pager)
    ViewPager mPager;

    @Bind(R.id.indicator)
    CirclePageIndicator indicator;


    MaterialItem api = new MaterialItem();

    /**
     * These three fields are static, so they outlive one instance and are shared by every open
     * copy of this screen; _imageUrl in particular keeps the last fetched thumbnail.
     */
    private static int currentPage = 0;
    private static int NUM_PAGES =0;
    private static String _imageUrl = "";

    DatabaseHelper db;
    Timer swipeTimer;
    /**
     * Filled in getData with up to three image URLs, skipping null slots; the pager adapter reads
     * this same list.
     */
    private ArrayList<String> ImagesArray = new ArrayList<String>();
    /**
     * Stays 0 unless the response reports stock of at least 1, which makes toBuy refuse and plus
     * block.
     */
    int _stock;
    /**
     * Parsed with Integer.parseInt in toBuy, so a non-numeric extra throws there.
     */
    String item_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.packing_list_detail);
        ButterKnife.bind(this);
        initMenuBar("Packing Material");
        db = new DatabaseHelper(this);
        // Opened once here and closed in onDestroy; toBuy needs it open.
        db.openDB();

        item_id = getIntent().getStringExtra("item_id");
        // Returns before the data arrives; the views keep their layout defaults until the callback
        // fills them.
        getData();

    }



    @OnClick(R.id.buy)
    protected void toBuy(){
        // This reads the view bound to R.id.priceOrigin, which getData fills from
        // priceAfterDiscount, so the cart is charged the discounted price.
        String price_ = _priceDiscount.getText().toString();

        // The result is treated as the quantity already in the cart, with 0 meaning the item is
        // not there yet.
        int itemCount = db.checkCart(Integer.parseInt(item_id));

        // The stock test comes first, so a sold-out item is never added or updated.
        if(_stock <= 0){
            showprogressEmpty(this,"This item out of stock",null);
        }else if(itemCount != 0){
            // Adds the chosen quantity to what is already there: 2 in the cart plus 3 on screen
            // stores 5.
            db.updateCountCart(Integer.parseInt(item_id),
                    (Integer.parseInt((_count.getText().toString())) + itemCount));
            Toast.makeText(this,"Your item have been updated in the cart",Toast.LENGTH_SHORT).show();

            Intent i = new Intent(this,Select_Shipping.class);
            startActivity(i);
            finish();

        } else if( db.insertCart(_name.getText().toString(),
                Integer.parseInt(_count.getText().toString()),
                price_.replaceAll("[Rp,.]",""),_imageUrl,item_id,_stock)
        ){
            Toast.makeText(this,"Your item have been successfully added in the cart",Toast.LENGTH_SHORT).show();
            Intent i = new Intent(this,Select_Shipping.class);
            startActivity(i);
            finish();

        }


    }

    @OnClick(R.id.plus)
    protected void plus(){
        int vnow = Integer.parseInt(_count.getText().toString());
        Log.d("stock",_stock+" now = "+vnow);
        // With _stock 5, the count stops at 5; with _stock 0, any press shows the message.
        if(vnow >= _stock) {
            showprogressEmpty(this, "your quantity existing the stock", null);
        }
        else {
            vnow++;
            setCount(vnow);
        }

    }

    @OnClick(R.id.minus)
    protected void minus(){
        int vnow = Integer.parseInt(_count.getText().toString());
        Log.d("min",""+vnow);
        vnow--;
        // Keeps the quantity at 1 or more: from 1 the decrement gives 0 and nothing is written.
        if(vnow > 0) {
            setCount(vnow);
        }

    }

    private void setCount(int count){
        _count.setText(String.valueOf(count));
    }



    private void getData(){
        ProgressDialog(this);
        // The progress dialog is dismissed first in the callback, so it closes even when parsing
        // fails.
        api.getDataDetail(this, item_id, new BaseApiController.OnJSONResponseCallback() {
            @Override
            public void onJSONResponse(Context c, boolean success, String json) {
                try {
                    dismissProgress();

                    final Gson gson = new Gson();
                    Type type = new TypeToken<ModelMaterialDetail>() {
                    }.getType();

                    // A null json makes Gson return null, and the statusCode read below then
                    // throws into the catch.
                    ModelMaterialDetail model = gson.fromJson(json, type);


                    // Views are filled only on a successful call with status 200; any other result
                    // leaves the screen as laid out.
                    if (success && model.statusCode == 200) {
                        ModelMaterialDetail.Data dt = model.data;
                        // Kept for toBuy, which stores it as the cart item's image.
                        _imageUrl = dt.thumbnail;

                        _name.setText(dt.name);

                        Log.d("price",dt.price +" after "+dt.priceAfterDiscount);

                        _price.setText("Rp. " + numberformat(dt.price));
                        _priceDiscount.setText("Rp. "+ numberformat(dt.priceAfterDiscount));

                        Log.d("stock",""+dt.stock);

                        // A sold-out item leaves _stock untouched rather than writing a value
                        // below 1.
                        if(dt.stock <1 ){
                            _vstock.setText("Sold Out");
                            _vstock.setTextColor(getResources().getColor(R.color.red));

                        }else{
                            _stock = dt.stock;
                            _vstock.setText("Available");
                            _vstock.setTextColor(getResources().getColor(R.color.green));

                        }
                        // A zero discount leaves these views at whatever visibility the layout
                        // gives them.
                        if(dt.discount != 0){
                            _layout_red.setVisibility(View.VISIBLE);
                            _strock.setVisibility(View.VISIBLE);
                            _priceDiscount.setVisibility(View.VISIBLE);


                        }

                        _description.setText(dt.description);
                        // Set even when the discount is 0, so the text reads "0%".
                        _vdiscountperct.setText(dt.discount+"%");


                        if(dt.images.image1 != null)
                        ImagesArray.add(dt.images.image1);

                        if(dt.images.image2 != null)
                        ImagesArray.add(dt.images.image2);

                        if(dt.images.image3 != null)
                        ImagesArray.add(dt.images.image3);


                        // Called after the list is filled so the adapter's first getCount sees all
                        // images.
                        init();



                    }



                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Builds the image pager once the list is known and links the dot indicator to it.
     */
    private void init() {
        mPager.setAdapter(new SlidingImage_Adapter(Detail_Material.this,ImagesArray));
        indicator.setViewPager(mPager);

        final float density = getResources().getDisplayMetrics().density;

//Set circle indicator radius
        indicator.setRadius(5 * density);

        NUM_PAGES =ImagesArray.size();

        // Auto-advance runnable and timer are created but never scheduled
        final Handler handler = new Handler();
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps to the first page once past the last: with 3 pages, currentPage 3 resets
                // to 0, page 0 is shown and currentPage becomes 1.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        swipeTimer = new Timer();

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps currentPage in step with the page the user swipes to.
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }



    @Override
    public void onResume() {
        super.onResume();

        // Storage.isfinish is a shared static flag; while it is set, this screen closes whenever
        // it returns to the foreground.
        if(Storage.isfinish){
            finish();
            return;
        }


    }

    /**
     * An inner class, so each adapter keeps a reference to its activity.
     */
    public class SlidingImage_Adapter extends PagerAdapter {


        private ArrayList<String> IMAGES;
        private LayoutInflater inflater;
        private Context context;

        public SlidingImage_Adapter(Context context, ArrayList<String> IMAGES) {
            this.context = context;
            this.IMAGES = IMAGES;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Pairs with instantiateItem, which adds the same view to the container.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Reads the list size on each call, so the count follows the list the adapter shares
            // with the activity.
            return IMAGES.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

            assert imageLayout != null;
            ImageView imageView = (ImageView) imageLayout
                    .findViewById(R.id.image);



            // Picasso fetches the image asynchronously and sets it on the view when it arrives.
            Picasso.with(context).load(IMAGES.get(position))
                    .into(imageView);

            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            // Integer math gives a square four-fifths of half the screen width: 1080 px wide gives
            // 540, minus 108, so a 432×432 page.
            int height = windowManager.getDefaultDisplay().getWidth()/2;
            int hof = height / 5;
            int  _height= height - hof;
            imageLayout.setLayoutParams(new LinearLayout.LayoutParams(_height, _height));


            view.addView(imageLayout);

            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the inflated layout itself, as returned by
            // instantiateItem.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // With no saved state, restoreState above has nothing to apply, so the pager position
            // is not kept across recreation.
            return null;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the openDB call in onCreate.
        db.closeDb();
        // The timer's thread runs from its creation in init, so it is ended here.
        if (swipeTimer != null) swipeTimer.cancel();
    }
}
