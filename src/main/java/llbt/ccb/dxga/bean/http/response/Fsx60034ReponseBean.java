/*
 * Response of fsx06034: a token, a list of banners, and a news page wrapped in NewsListVoBean.
 * Banners and news items both carry an int type with outerUrl and detailUrl, and NewsBannerReponse
 * extends this class without adding anything.
 */
package llbt.ccb.dxga.bean.http.response;

import java.util.List;

/**
 * 首页轮播和资讯 fsx06034 的返回
 */
public class Fsx60034ReponseBean {

    /**
     * The token arrives alongside the data; this class only stores it.
     */
    private String token;
    private List<BannerVoListBean> bannerVoList;
    /**
     * News is wrapped one level down, so reaching items takes getNewsListVo().getNewsVoList(), and
     * either step can return null.
     */
    private NewsListVoBean newsListVo;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<BannerVoListBean> getBannerVoList() {
        return bannerVoList;
    }

    public void setBannerVoList(List<BannerVoListBean> bannerVoList) {
        this.bannerVoList = bannerVoList;
    }

    public NewsListVoBean getNewsListVo() {
        return newsListVo;
    }

    public void setNewsListVo(NewsListVoBean newsListVo) {
        this.newsListVo = newsListVo;
    }

    /**
     * Banner image and title, plus the type, outerUrl and detailUrl trio also found in news items.
     */
    public static class BannerVoListBean {

        private String bannerUrl;
        private String bannerTitle;
        /**
         * An int, so a missing type reads as 0, the same as a type sent as 0.
         */
        private int type;
        private String outerUrl;
        private String detailUrl;

        public String getBannerUrl() {
            return bannerUrl;
        }

        public void setBannerUrl(String bannerUrl) {
            this.bannerUrl = bannerUrl;
        }

        public String getBannerTitle() {
            return bannerTitle;
        }

        public void setBannerTitle(String bannerTitle) {
            this.bannerTitle = bannerTitle;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOuterUrl() {
            return outerUrl;
        }

        public void setOuterUrl(String outerUrl) {
            this.outerUrl = outerUrl;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }
    }

    /**
     * Holds only the item list, one level below the response.
     */
    public static class NewsListVoBean {

        private List<NewsVoListBean> newsVoList;

        public List<NewsVoListBean> getNewsVoList() {
            return newsVoList;
        }

        public void setNewsVoList(List<NewsVoListBean> newsVoList) {
            this.newsVoList = newsVoList;
        }

        public static class NewsVoListBean {

            private String title;
            /**
             * pushTime is kept as text; no date parsing happens here.
             */
            private String pushTime;
            private String review;
            private String newsOrigin;
            /**
             * Cover images as a list of URL strings; its length can vary per item, and it may be
             * null.
             */
            private List<String> coverUrlList;
            /**
             * Same int rule as in BannerVoListBean: 0 when absent.
             */
            private int type;
            private String outerUrl;
            private String detailUrl;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getPushTime() {
                return pushTime;
            }

            public void setPushTime(String pushTime) {
                this.pushTime = pushTime;
            }

            public String getReview() {
                return review;
            }

            public void setReview(String review) {
                this.review = review;
            }

            public String getNewsOrigin() {
                return newsOrigin;
            }

            public void setNewsOrigin(String newsOrigin) {
                this.newsOrigin = newsOrigin;
            }

            public List<String> getCoverUrlList() {
                return coverUrlList;
            }

            public void setCoverUrlList(List<String> coverUrlList) {
                this.coverUrlList = coverUrlList;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public String getOuterUrl() {
                return outerUrl;
            }

            public void setOuterUrl(String outerUrl) {
                this.outerUrl = outerUrl;
            }

            public String getDetailUrl() {
                return detailUrl;
            }

            public void setDetailUrl(String detailUrl) {
                this.detailUrl = detailUrl;
            }
        }
    }
}
