package com.quateno.ttldx.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.briveno.cxdtbz.AppDriver;
import com.briveno.cxdtbz.AppTestRunner;
import com.quateno.activity.AC_MainTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The category tab of AC_Main's main page: the video categories and a category's videos. */
@RunWith(AppTestRunner.class)
public class CategoryFragmentTest {

    @Test
    public void categoryTabListsCategoriesAndAChosenCategorysVideos() {
        FragmentActivity main = (FragmentActivity) AC_MainTest.openFromH5Page();
        Fragment mainPage = RecommendFragmentTest.recommendPage(main).getParentFragment();
        AppDriver.byText(mainPage.getView(), "分类").performClick();
        Fragment[] category = new Fragment[1];
        assertTrue(AppDriver.waitFor(() -> {
            for (Fragment c : mainPage.getChildFragmentManager().getFragments()) {
                if (c instanceof CategoryFragment && c.isResumed()) category[0] = c;
            }
            return category[0] != null && AppDriver.byText(category[0].getView(), "热门 1") != null;
        }, 10000));
        View view = category[0].getView();
        List<String> texts = AppDriver.texts(view);
        assertTrue(texts.toString(), texts.containsAll(List.of("热门", "风景", "萌宠", "搞笑")));

        AppDriver.byText(view, "风景").performClick();

        assertTrue(AppDriver.waitFor(() -> AppDriver.byText(view, "风景 1") != null, 5000));
        assertEquals(null, AppDriver.byText(view, "热门 1"));
        List<String> asked = AppDriver.server().received("home/video/listByCategory");
        assertEquals("{page=1, category=v_scenery}", asked.get(asked.size() - 1));
    }
}
