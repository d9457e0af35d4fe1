/*
 * Holds two integer scores, integral_score and totalscore, which are set and read unchanged;
 * neither is computed from the other, and both start at 0.
 */
package llbt.ccb.dxga.bean.http.response;

public class Fsx04008ReponseBean {

    private int integral_score;
    private int totalscore;

    public int getIntegral_score() {
        return integral_score;
    }

    public void setIntegral_score(int integral_score) {
        this.integral_score = integral_score;
    }

    public int getTotalscore() {
        return totalscore;
    }

    public void setTotalscore(int totalscore) {
        this.totalscore = totalscore;
    }
}
