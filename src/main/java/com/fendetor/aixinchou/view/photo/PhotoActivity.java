/*
 * Shows a full-screen, swipeable gallery of TImage pictures with a "current/total" caption.
 * Callers start it through launch, which puts the image list and the starting index into the
 * Intent. loadData then calls setupViewPager, which reads them back, builds a pager adapter that
 * inflates one zoomable PhotoView page per image, and jumps to the starting page. The page-change
 * listener and setupViewPager both go through updateDescription, so the caption follows swipes.
 * Nothing is built when the list is missing or empty.
 */
package com.fendetor.aixinchou.view.photo;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.jph.takephoto.model.TImage;
import com.zenvotia.base.widget.HackyViewPager;
import com.fendetor.aixinchou.R;
import com.fendetor.aixinchou.common.SdcBaseActivity;

import app.util.EmptyUtils;
import utils.AppHelper;
import mvp.PresenterBase;

import java.io.Serializable;
import java.util.List;

public class PhotoActivity extends SdcBaseActivity {

    @BindView(R.id.vp_image)
    HackyViewPager mPager;
    @BindView(R.id.tv_photo_des)
    TextView mTvPhotoDes;

    /**
     * Filled from the Intent in setupViewPager; the adapter and updateDescription read it, so they
     * must not run before it is set.
     */
    private List<TImage> images;
    private int position;

    /**
     * Keeps the caption in step with the page the user settles on; only onPageSelected does any
     * work.
     */
    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int index) {
            if (mPager != null) {
                mPager.setCurrentItem(index);
                updateDescription(index);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * With more than one image, shows the one-based index over the adapter's page count, e.g.
     * index 2 of 5 pages gives "3/5". With a single image the caption is cleared instead.
     */
    private void updateDescription(int index) {
        if (mPager != null && images.size() > 1) {
            int pagerCount = mPager.getAdapter().getCount();
            mTvPhotoDes.setText(String.format("%d/%d", index + 1, pagerCount));
        }
        if (images.size() <= 1) {
            mTvPhotoDes.setText("");
        }
    }


    /**
     * The list is cast to Serializable, so a list whose class does not implement it throws
     * ClassCastException here. The extra keys must match the ones read in setupViewPager.
     */
    public static void launch(Context context, List<TImage> images, int pos) {
        Intent imageIntent = new Intent(context, PhotoActivity.class);
        imageIntent.putExtra("KEY_IMAGES", (Serializable) images);
        imageIntent.putExtra("KEY_POSITION", pos);
        context.startActivity(imageIntent);
    }

    private void setupViewPager() {
        Intent intent = getIntent();
        if (null != intent) {
            images = (List<TImage>) intent.getSerializableExtra("KEY_IMAGES");
            position = intent.getIntExtra("KEY_POSITION", 0);
        }
        if (EmptyUtils.isCollectionEmpty(images)) {
            return;
        }
        // A 15 dp gap between pages, converted to pixels; at density 3.0 it is 45 px.
        int pageDistance = (int) (15 * getResources().getDisplayMetrics().density);
        mPager.setPageMargin(pageDistance);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself as the key, so an identity
                // comparison is enough.
                return arg0 == arg1;
            }

            // The parameter position shadows the field and is the index of the page being built.
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = View.inflate(PhotoActivity.this, R.layout.item_lookimage, null);
                PhotoView imageView = (PhotoView) view.findViewById(R.id.pv_pic);
                AppHelper.loadTImage(images.get(position), imageView, PhotoActivity.this);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same view that instantiateItem added and returned as its key.
                container.removeView((View) object);
            }
        });
        mPager.addOnPageChangeListener(pageListener);
        // Set after the adapter so the index falls within its range. The caption for the starting
        // page is set directly here rather than left to the listener.
        mPager.setCurrentItem(position);
        updateDescription(position);
    }

    @Override
    public PresenterBase createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The pager is built only after the base class's loadData step has run.
        setupViewPager();
    }
}
