/*
 * Shows a swipeable pager of text pages built in code, one per entry of PAGES, and a button on the
 * last page that opens MainActivity. The adapter creates a page when the pager asks for it and
 * removes it when the page is dropped. The page view itself serves as the key object.
 */
package llbt.ccb.dxga.ccbs.homepagebefore;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import llbt.ccb.dxga.MainActivity;
import llbt.ccb.dxga.base.BaseActivity;

/**
 * 首次运行的引导页：左右滑动几页介绍，最后一页点击“立即体验”进入首页。
 * 是否首次运行由 SplashActivity 在打开本页之前写入（FirstRun / First = false），这里不再保存。
 */
public class GuideActivity extends BaseActivity {

    /**
     * Both the page count and each page's text come from this array, so adding an entry adds a
     * page and moves the enter button to the new last page.
     */
    private static final String[] PAGES = {"掌上政务 随时办理", "办事指南 一查便知", "便民服务 贴心到家"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setAdapter(new GuideAdapter());
        setContentView(viewPager);
    }

    private void enterMain() {
        // finish removes the guide so that going back from MainActivity does not return here.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
        finish();
    }

    private class GuideAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return PAGES.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Correct because instantiateItem returns the page view itself, so a view matches only
            // its own object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            FrameLayout page = new FrameLayout(GuideActivity.this);
            page.setBackgroundColor(Color.WHITE);
            TextView text = new TextView(GuideActivity.this);
            text.setText(PAGES[position]);
            text.setTextSize(22);
            text.setGravity(Gravity.CENTER);
            page.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Only the last page gets the button, e.g. index 2 when there are three entries.
            if (position == PAGES.length - 1) {
                Button enter = new Button(GuideActivity.this);
                enter.setText("立即体验");
                enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        enterMain();
                    }
                });
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
                // Keeps the button 60 dp above the bottom edge.
                lp.bottomMargin = (int) (60 * getResources().getDisplayMetrics().density);
                page.addView(enter, lp);
            }
            // The adapter must add the page to the container itself before returning it.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added once the pager drops that page.
            container.removeView((View) object);
        }
    }
}
