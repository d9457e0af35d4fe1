/*
 * Nested holder for a speech result: the recognised text is in result and a semantic part is in
 * ism_result. The standard question sits four levels down, at
 * getIsm_result().getResult().getMatchInfo().getExtraInfo().getSTANDARD_QUESTION(). Any level may
 * be null when that part was never set.
 */
package com.symetor.fintech.app.commons.chat.enity;

/**
 * 语音语义结果：识别文字 result，语义 ism_result
 */
public class ResultInfo {
    private String result;
    private IsmResultBean ism_result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public IsmResultBean getIsm_result() {
        return ism_result;
    }

    public void setIsm_result(IsmResultBean ism_result) {
        this.ism_result = ism_result;
    }

    /**
     * Wraps only the inner result; no other semantic fields are held.
     */
    public static class IsmResultBean {
        private ResultBean result;

        public ResultBean getResult() {
            return result;
        }

        public void setResult(ResultBean result) {
            this.result = result;
        }

        public static class ResultBean {
            /**
             * rc is a primitive int, so it reads 0 when never set and an absent value cannot be
             * told apart from zero.
             */
            private int rc;
            private MatchInfoBean matchInfo;

            public int getRc() {
                return rc;
            }

            public void setRc(int rc) {
                this.rc = rc;
            }

            public MatchInfoBean getMatchInfo() {
                return matchInfo;
            }

            public void setMatchInfo(MatchInfoBean matchInfo) {
                this.matchInfo = matchInfo;
            }

            public static class MatchInfoBean {
                private ExtraInfoBean extraInfo;

                public ExtraInfoBean getExtraInfo() {
                    return extraInfo;
                }

                public void setExtraInfo(ExtraInfoBean extraInfo) {
                    this.extraInfo = extraInfo;
                }

                public static class ExtraInfoBean {
                    private String STANDARD_QUESTION;

                    public String getSTANDARD_QUESTION() {
                        return STANDARD_QUESTION;
                    }

                    public void setSTANDARD_QUESTION(String STANDARD_QUESTION) {
                        this.STANDARD_QUESTION = STANDARD_QUESTION;
                    }
                }
            }
        }
    }
}
