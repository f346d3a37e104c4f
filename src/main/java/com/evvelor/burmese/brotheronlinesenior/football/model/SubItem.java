/*
 * Serializable row describing one event between two teams: an int myId, a String event id and int
 * type, team names, a time string, point values, two logo URLs and five boolean flags. Everything
 * is set through the single constructor. Afterwards only the event type and id, the logo URLs and
 * the flags can change, while team names, time, points and myId stay read-only.
 */
package com.evvelor.burmese.brotheronlinesenior.football.model;

import java.io.Serializable;

public class SubItem implements Serializable {

    /**
     * myId is an int kept apart from event_id, which is a String; neither is checked for
     * uniqueness here.
     */
    private int event_type, myId;
    private String event_id, team_one, team_two, mtime, point_one, point_two, equalPoint, logoHomeUrl, logoAwayUrl;
    /**
     * isCheck, upper, under, home and away are independent flags; nothing here stops several being
     * true at once.
     */
    private boolean isCheck, upper, under, home, away;


    /**
     * Argument order is not field order: event_type comes after the logo URLs, and the flags run
     * upper, under, home, away, then isCheck last, so swapping two booleans still compiles and
     * sets the wrong flag.
     */
    public SubItem(int myId, String event_id, String team_one, String team_two, String mtime, String point_one, String point_two,
                   String equalPoint, String logoHomeUrl, String logoAwayUrl, int event_type,
                   boolean upper, boolean under, boolean home, boolean away, boolean isCheck) {
        this.myId = myId;
        this.event_id = event_id;
        this.team_one = team_one;
        this.team_two = team_two;
        this.mtime = mtime;
        this.point_one = point_one;
        this.point_two = point_two;
        this.equalPoint = equalPoint;
        this.logoHomeUrl = logoHomeUrl;
        this.logoAwayUrl = logoAwayUrl;
        this.event_type = event_type;
        this.isCheck = isCheck;
        this.home = home;
        this.upper = upper;
        this.under = under;
        this.away = away;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }

    public String getEvent_id() {
        return event_id;
    }

    public void setEvent_id(String event_id) {
        this.event_id = event_id;
    }

    public String getLogoHomeUrl() {
        return logoHomeUrl;
    }

    public void setLogoHomeUrl(String logoHomeUrl) {
        this.logoHomeUrl = logoHomeUrl;
    }

    public String getLogoAwayUrl() {
        return logoAwayUrl;
    }

    public void setLogoAwayUrl(String logoAwayUrl) {
        this.logoAwayUrl = logoAwayUrl;
    }

    public boolean isUpper() {
        return upper;
    }

    public void setUpper(boolean upper) {
        this.upper = upper;
    }

    public boolean isUnder() {
        return under;
    }

    public void setUnder(boolean under) {
        this.under = under;
    }

    public boolean isHome() {
        return home;
    }

    public void setHome(boolean home) {
        this.home = home;
    }

    public boolean isAway() {
        return away;
    }

    public void setAway(boolean away) {
        this.away = away;
    }

    /**
     * Pairs with isCheck() and writes the isCheck field; the parameter is named check, so no this.
     * qualifier is needed.
     */
    public void setCheck(boolean check) {
        isCheck = check;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public String getTeam_one() {
        return team_one;
    }

    public String getTeam_two() {
        return team_two;
    }

    public String getMtime() {
        return mtime;
    }

    public String getPoint_one() {
        return point_one;
    }

    public String getPoint_two() {
        return point_two;
    }

    public String getEqualPoint() {
        return equalPoint;
    }

    public int getMyId() {
        return myId;
    }
}
