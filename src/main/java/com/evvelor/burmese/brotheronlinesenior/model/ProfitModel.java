/*
 * Holds one row of profit figures: a date, a profit, a pay_upper_line value, an int bonus, and
 * net/account pairs for twod, threed, slot, cock, glone, china, twod Taiwan, shan, poker, dt,
 * twenty_one, bugyi, lottery_ball, 106 and soccer. One constructor takes all 34 values. Each field
 * then has its own getter and setter, with no parsing, checks or totals across fields, so profit
 * is whatever value the caller passed, not a sum of the pairs.
 */
package com.evvelor.burmese.brotheronlinesenior.model;

public class ProfitModel {

    /**
     * Fields are grouped by declaration line, not by constructor order; check the constructor to
     * see which argument feeds which field.
     */
    private String date, twod_net, threed_net, twod_account, threed_account, profit, slot_account, slot_net;
    private String  cock_net, cock_account,glone_net,glone_account,china_net,china_account,twod_netTaiwan,twod_accountTaiwan;
    private String shan_net,shan_account,poker_net,poker_account,dt_net,dt_account,twenty_one_net,twenty_one_account,bugyi_net,bugyi_account,pay_upper_line;
    /**
     * bonus is the only int; the other 33 fields, date included, are Strings, so callers must
     * parse them before any arithmetic.
     */
    private int bonus;
    private String lottery_ball_net,lottery_ball_account;
    /**
     * These four put net_ or account_ first, unlike the name_net/name_account fields above, and
     * their getters follow the same naming.
     */
    private String net_106,account_106,net_soccer,account_soccer;

    /**
     * Argument order differs from field order and is not uniform across pairs. threed_net comes
     * right after twod_net, and slot_net precedes bonus and slot_account. cock, glone and china
     * take account before net, while twod Taiwan, shan, dt, twenty_one, bugyi, poker,
     * lottery_ball, 106 and soccer take net before account. Since all but bonus are Strings,
     * swapping two of them still compiles and mislabels the figures.
     */
    public ProfitModel(String date, String twod_net, String threed_net, String twod_account,
                       String threed_account, String profit, String slot_net, int bonus,
                       String slot_account, String pay_upper_line, String cock_account,
                       String cock_net, String glone_account, String glone_net, String china_account,
                       String china_net, String twod_netTaiwan, String twod_accountTaiwan,
                       String shan_net, String shan_account, String dt_net, String dt_account, String twenty_one_net, String twenty_one_account,
                       String bugyi_net, String bugyi_account, String poker_net, String poker_account,
                       String lottery_ball_net, String lottery_ball_account, String net_106,
                       String account_106, String net_soccer, String account_soccer) {
        // Each argument goes straight into its field with no null or format check, so a null stays
        // null until a getter returns it.
        this.date = date;
        this.twod_net = twod_net;
        this.threed_net = threed_net;
        this.twod_account = twod_account;
        this.threed_account = threed_account;
        this.profit = profit;
        this.slot_account = slot_account;
        this.slot_net = slot_net;
        this.bonus = bonus;
        this.pay_upper_line = pay_upper_line;
        this.cock_net = cock_net;
        this.cock_account = cock_account;
        this.glone_net = glone_net;
        this.glone_account = glone_account;
        this.china_net = china_net;
        this.china_account = china_account;
        this.twod_netTaiwan = twod_netTaiwan;
        this.twod_accountTaiwan = twod_accountTaiwan;
        this.shan_net = shan_net;
        this.shan_account = shan_account;
        this.dt_net = dt_net;
        this.dt_account = dt_account;
        this.twenty_one_net = twenty_one_net;
        this.twenty_one_account = twenty_one_account;
        this.bugyi_net = bugyi_net;
        this.bugyi_account = bugyi_account;
        this.poker_net = poker_net;
        this.poker_account = poker_account;
        this.lottery_ball_net = lottery_ball_net;
        this.lottery_ball_account = lottery_ball_account;
        this.net_106 = net_106;
        this.account_106 = account_106;
        this.net_soccer = net_soccer;
        this.account_soccer = account_soccer;
    }

    /**
     * Accessors run in their own order, starting with the soccer and 106 pairs that come last in
     * the constructor. Each getter returns its field unchanged, and each setter overwrites only
     * its own field.
     */
    public String getNet_soccer() {
        return net_soccer;
    }

    public void setNet_soccer(String net_soccer) {
        this.net_soccer = net_soccer;
    }

    public String getAccount_soccer() {
        return account_soccer;
    }

    public void setAccount_soccer(String account_soccer) {
        this.account_soccer = account_soccer;
    }

    public String getNet_106() {
        return net_106;
    }

    public void setNet_106(String net_106) {
        this.net_106 = net_106;
    }

    public String getAccount_106() {
        return account_106;
    }

    public void setAccount_106(String account_106) {
        this.account_106 = account_106;
    }

    public String getLottery_ball_net() {
        return lottery_ball_net;
    }

    public void setLottery_ball_net(String lottery_ball_net) {
        this.lottery_ball_net = lottery_ball_net;
    }

    public String getLottery_ball_account() {
        return lottery_ball_account;
    }

    public void setLottery_ball_account(String lottery_ball_account) {
        this.lottery_ball_account = lottery_ball_account;
    }

    public String getTwenty_one_net() {
        return twenty_one_net;
    }

    public void setTwenty_one_net(String twenty_one_net) {
        this.twenty_one_net = twenty_one_net;
    }

    public String getTwenty_one_account() {
        return twenty_one_account;
    }

    public void setTwenty_one_account(String twenty_one_account) {
        this.twenty_one_account = twenty_one_account;
    }

    public String getBugyi_net() {
        return bugyi_net;
    }

    public void setBugyi_net(String bugyi_net) {
        this.bugyi_net = bugyi_net;
    }

    public String getBugyi_account() {
        return bugyi_account;
    }

    public void setBugyi_account(String bugyi_account) {
        this.bugyi_account = bugyi_account;
    }

    public String getPoker_net() {
        return poker_net;
    }

    public void setPoker_net(String poker_net) {
        this.poker_net = poker_net;
    }

    public String getPoker_account() {
        return poker_account;
    }

    public void setPoker_account(String poker_account) {
        this.poker_account = poker_account;
    }

    public String getDt_net() {
        return dt_net;
    }

    public void setDt_net(String dt_net) {
        this.dt_net = dt_net;
    }

    public String getDt_account() {
        return dt_account;
    }

    public void setDt_account(String dt_account) {
        this.dt_account = dt_account;
    }

    public String getShan_account() {
        return shan_account;
    }

    public void setShan_account(String shan_account) {
        this.shan_account = shan_account;
    }

    public String getShan_net() {
        return shan_net;
    }

    public void setShan_net(String shan_net) {
        this.shan_net = shan_net;
    }

    /**
     * The Taiwan pair adds Taiwan to the end of the twod_net and twod_account names rather than
     * using a separate prefix.
     */
    public String getTwod_netTaiwan() {
        return twod_netTaiwan;
    }

    public void setTwod_netTaiwan(String twod_netTaiwan) {
        this.twod_netTaiwan = twod_netTaiwan;
    }

    public String getTwod_accountTaiwan() {
        return twod_accountTaiwan;
    }

    public void setTwod_accountTaiwan(String twod_accountTaiwan) {
        this.twod_accountTaiwan = twod_accountTaiwan;
    }

    public String getChina_net() {
        return china_net;
    }

    public void setChina_net(String china_net) {
        this.china_net = china_net;
    }

    public String getChina_account() {
        return china_account;
    }

    public void setChina_account(String china_account) {
        this.china_account = china_account;
    }

    public String getGlone_net() {
        return glone_net;
    }

    public void setGlone_net(String glone_net) {
        this.glone_net = glone_net;
    }

    public String getGlone_account() {
        return glone_account;
    }

    public void setGlone_account(String glone_account) {
        this.glone_account = glone_account;
    }

    public String getCock_net() {
        return cock_net;
    }

    public void setCock_net(String cock_net) {
        this.cock_net = cock_net;
    }

    public String getCock_account() {
        return cock_account;
    }

    public void setCock_account(String cock_account) {
        this.cock_account = cock_account;
    }

    public int getBonus() {
        return bonus;
    }

    /**
     * setBonus takes an int, so unlike the other setters it cannot receive null.
     */
    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    /**
     * date is a String in whatever form the caller supplied; nothing here parses or validates it.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTwod_net() {
        return twod_net;
    }

    public void setTwod_net(String twod_net) {
        this.twod_net = twod_net;
    }

    public String getThreed_net() {
        return threed_net;
    }

    public void setThreed_net(String threed_net) {
        this.threed_net = threed_net;
    }

    public String getTwod_account() {
        return twod_account;
    }

    public void setTwod_account(String twod_account) {
        this.twod_account = twod_account;
    }

    public String getThreed_account() {
        return threed_account;
    }

    public void setThreed_account(String threed_account) {
        this.threed_account = threed_account;
    }

    /**
     * profit is stored apart from the net and account fields: setting a pair does not update it,
     * and setting it changes no pair.
     */
    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }

    public String getSlot_net() {
        return slot_net;
    }

    public void setSlot_net(String slot_net) {
        this.slot_net = slot_net;
    }

    public String getSlot_account() {
        return slot_account;
    }

    public void setSlot_account(String slot_account) {
        this.slot_account = slot_account;
    }

    /**
     * pay_upper_line is a single String with no paired net or account field.
     */
    public String getPay_upper_line() {
        return pay_upper_line;
    }

    public void setPay_upper_line(String pay_upper_line) {
        this.pay_upper_line = pay_upper_line;
    }
}
