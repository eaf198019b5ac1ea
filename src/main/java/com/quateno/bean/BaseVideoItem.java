/*
 * Holds one video entry as Gson deserializes it, plus ad objects that a feed can attach to an
 * entry. Three fields take different JSON keys through SerializedName. Equality depends only on a
 * non-empty id, so a list can find the same video in a fresh copy. mockData builds a fixed list of
 * ten sample entries, none of which carries an id.
 */
package com.quateno.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.quateno.ttldx.base.BaseItem;
import com.qb.adsdk.AdSdk;

import java.util.ArrayList;
import java.util.List;

/**
 * Subclasses such as VideoBean inherit these fields and the id-based equals unchanged.
 */
public class BaseVideoItem extends BaseItem {
    protected String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    protected String name;
    public String songTitle;//歌曲名
    public String tags;//作品标签
    public String author;
    protected String coverUrl;
    protected String videoUrl;
    protected String id;
    /**
     * 是否喜欢
     */
    public boolean isLike;
    /**
     * 是否收藏
     */
    public boolean collected;


    /**
     * 原评论数
     */
    public int originalCommentNumber;

    /**
     * The date is kept as raw text; nothing in this class parses it.
     */
    public String createdDate;

    /**
     * Both ad fields stay null unless other code assigns them; neither the constructors nor
     * mockData set them.
     */
    public AdSdk.DrawVideoAd mVideoAd;//视频流中的广告
    public AdSdk.NativeExpressAd mExpressAd; //三方广告

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Gson reads and writes this field under the key setTimes, so renaming the Java field leaves
     * the JSON unchanged.
     */
    @SerializedName(value = "setTimes")
    public long setNumbers;

    /**
     * Read from the key originalDiggNumber and kept as text, so a count such as "2639081" must be
     * parsed before any arithmetic.
     */
    @SerializedName(value = "originalDiggNumber")
    public String likeCount;

    /**
     * This is the only setter for likeCount; the field is also public and can be written directly.
     */
    public void setLikeCount(String likeCount) {
        this.likeCount = likeCount;
    }

    /**
     * Filled from the JSON key videoSourcePlatform.
     */
    @SerializedName(value = "videoSourcePlatform")
    public String videoFrom;



    /**
     * 是否是热门
     */
    public boolean isHot;

    /**
     * Boxed, so it stays null when the key is absent; unboxing it without a null check throws
     * NullPointerException.
     */
    public Long rank;
    /**
     * Leaves id null, so the item equals only itself until setId gives it a non-empty id.
     */
    public BaseVideoItem() {
    }

    /**
     * Stores the given id as is; a null or empty id makes the item unequal to every other
     * instance.
     */
    public BaseVideoItem(String id) {
        this.id = id;
    }


    /**
     * Builds ten new items on each call, each with cover, video, like count, name and title set
     * but no id. By equals each one matches only itself, so contains or indexOf on this list work
     * by reference.
     */
    public static List<BaseVideoItem> mockData() {

        // Each sample item is built the same way; only cover, video and name vary, while like
        // count and title repeat.
        BaseVideoItem baseVideoItem = new BaseVideoItem();
        baseVideoItem.setCoverUrl("http://media.sample-cdn.example/upload/20200221/bb4a327db3ca4d15a06d27d3c67f38a3.jpg");
        baseVideoItem.setVideoUrl("http://media.sample-cdn.example/upload/20200221/342a22acda404455ba51bee55b6cec71.mp4");
        baseVideoItem.setLikeCount("2639081");
        baseVideoItem.setName("张三同学");
        baseVideoItem.setTitle("飘扬过海来看你");

        BaseVideoItem baseVideoItem1 = new BaseVideoItem();
        baseVideoItem1.setCoverUrl("http://media.sample-cdn.example/upload/20200121/c5d2e7fa34ea4d1f832d4d3f890a25fa.jpeg");
        baseVideoItem1.setVideoUrl("http://media.sample-cdn.example/upload/20200121/bc5259056ee44b5e83d30e62b6f3e5d3.mp4");
        baseVideoItem1.setLikeCount("2639081");
        baseVideoItem1.setName("张小旺同学");
        baseVideoItem1.setTitle("飘扬过海来看你");


        BaseVideoItem baseVideoItem2 = new BaseVideoItem();
        baseVideoItem2.setCoverUrl("http://media.sample-cdn.example/upload/20201010/a60034ca353e45cb87ea0471d3b03708.jpg");
        baseVideoItem2.setVideoUrl("http://media.sample-cdn.example/upload/20201010/d0280a617b3442f594eb8d035b7d8a82.mp4");
        baseVideoItem2.setLikeCount("2639081");
        baseVideoItem2.setName("李四旺同学");
        baseVideoItem2.setTitle("飘扬过海来看你");

        BaseVideoItem baseVideoItem3 = new BaseVideoItem();
        baseVideoItem3.setCoverUrl("http://media.sample-cdn.example/upload/20200310/1f6808216df545bbbd91e840340c2f42.jpg");
        baseVideoItem3.setVideoUrl("http://media.sample-cdn.example/upload/20200310/3c87ffb93ed242d0bbe6b8de9d976023.mp4");
        baseVideoItem3.setLikeCount("2639081");
        baseVideoItem3.setName("王二狗同学");
        baseVideoItem3.setTitle("飘扬过海来看你");


        BaseVideoItem baseVideoItem4 = new BaseVideoItem();
        baseVideoItem4.setCoverUrl("http://media.sample-cdn.example/upload/20190911/a4f72910ce5e41d99ac81a061eff67c2.gif");
        baseVideoItem4.setVideoUrl("http://media.sample-cdn.example/upload/20190911/c2e2fa6da08b48efb06f4eaeb4e7338a.mp4");
        baseVideoItem4.setLikeCount("2639081");
        baseVideoItem4.setName("小刘同学");
        baseVideoItem4.setTitle("飘扬过海来看你");

        BaseVideoItem baseVideoItem5 = new BaseVideoItem();
        baseVideoItem5.setCoverUrl("http://media.sample-cdn.example/upload/20191126/c75fc74a280f4b0e956967401c8101d4.png");
        baseVideoItem5.setVideoUrl("http://media.sample-cdn.example/upload/20191126/9490e15aca734cb8a173fa52b6b77fb1.mp4");
        baseVideoItem5.setLikeCount("2639081");
        baseVideoItem5.setName("王小旺同学");
        baseVideoItem5.setTitle("飘扬过海来看你");

        BaseVideoItem baseVideoItem6 = new BaseVideoItem();
        baseVideoItem6.setCoverUrl("http://media.sample-cdn.example/upload/20191230/517ffdf355f34cf79ab50b9ed13b6b9c.JPG");
        baseVideoItem6.setVideoUrl("http://media.sample-cdn.example/upload/20191230/93c4045471fe4347ba7338a63b26943a.mp4");
        baseVideoItem6.setLikeCount("2639081");
        baseVideoItem6.setName("张小三同学");
        baseVideoItem6.setTitle("飘扬过海来看你");


        BaseVideoItem baseVideoItem7 = new BaseVideoItem();
        baseVideoItem7.setCoverUrl("http://media.sample-cdn.example/upload/20190923/198dd2b31fc74b5cabfe673272ac3809.gif");
        baseVideoItem7.setVideoUrl("http://media.sample-cdn.example/upload/20190923/ceefbfd7e2cf4e33a6d1eff25c76040c.mp4");
        baseVideoItem7.setLikeCount("2639081");
        baseVideoItem7.setName("张小旺同学");
        baseVideoItem7.setTitle("飘扬过海来看你");

        BaseVideoItem baseVideoItem8 = new BaseVideoItem();
        baseVideoItem8.setCoverUrl("http://media.sample-cdn.example/upload/20191126/f288271f2f404b5cad7e391a59a03ddb.png");
        baseVideoItem8.setVideoUrl("http://media.sample-cdn.example/upload/20191126/959ad626ba804bfc91db4d7b7c7dace6.mp4");
        baseVideoItem8.setLikeCount("2639081");
        baseVideoItem8.setName("张小旺同学");
        baseVideoItem8.setTitle("飘扬过海来看你");

        BaseVideoItem baseVideoItem9 = new BaseVideoItem();
        baseVideoItem9.setCoverUrl("http://media.sample-cdn.example/upload/20190911/9a2ceafa69cc48838d9a2e46bb6bd6ad.gif");
        baseVideoItem9.setVideoUrl("http://media.sample-cdn.example/upload/20190911/37f8b276e9774c62b49a76a1ccade899.mp4");
        baseVideoItem9.setLikeCount("2639081");
        baseVideoItem9.setName("张小旺同学");
        baseVideoItem9.setTitle("飘扬过海来看你");




        // The order of the adds sets the list order, from the first item to the tenth.
        List<BaseVideoItem> baseVideoItems = new ArrayList<>();
        baseVideoItems.add(baseVideoItem);
        baseVideoItems.add(baseVideoItem1);
        baseVideoItems.add(baseVideoItem2);
        baseVideoItems.add(baseVideoItem3);
        baseVideoItems.add(baseVideoItem4);
        baseVideoItems.add(baseVideoItem5);
        baseVideoItems.add(baseVideoItem6);
        baseVideoItems.add(baseVideoItem7);
        baseVideoItems.add(baseVideoItem8);
        baseVideoItems.add(baseVideoItem9);


        return baseVideoItems;
    }


    @Override
    public boolean equals(Object obj) {
        // Reference identity is checked first, so an item always equals itself even when its id is
        // null.
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // An object of any other type is never equal, so the cast below is safe.
        if (!(obj instanceof BaseVideoItem)) {
            return false;
        }
        BaseVideoItem video = (BaseVideoItem) obj;

        // For example, ids "42" and "42" give true, while "42" against null, or "" against "",
        // skip this branch.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(video.id)) {
            return id.equals(video.id);
        }

        // Reached when either id is null or empty, so two distinct items without ids never compare
        // equal, even with the same URLs.
        return false;
    }

}
