/*
 * FbTotalModel is a mutable holder for one match's totals: a caller creates it empty, fills it
 * through the setters, and reads the values back through the matching getters.
 */
package com.evvelor.burmese.brotheronlinesenior.football.model;

/**
 * Totals of one match: home, away, upper and under amounts, with its teams and score.
 */
public class FbTotalModel {
    /**
     * The four totals are int, so an unset one reads as 0 rather than null, and adding to them
     * past Integer.MAX_VALUE wraps silently.
     */
    private int totalHome;
    private int totalAway;
    private int totalUpper;
    private int totalUnder;
    /**
     * Scores and team names are strings that stay null until set, unlike the int totals.
     */
    private String score1;
    private String score2;
    private String homeTeam;
    private String awayTeam;

    public int getTotalHome() {
        return totalHome;
    }

    public void setTotalHome(int totalHome) {
        this.totalHome = totalHome;
    }

    public int getTotalAway() {
        return totalAway;
    }

    public void setTotalAway(int totalAway) {
        this.totalAway = totalAway;
    }

    public int getTotalUpper() {
        return totalUpper;
    }

    public void setTotalUpper(int totalUpper) {
        this.totalUpper = totalUpper;
    }

    public int getTotalUnder() {
        return totalUnder;
    }

    public void setTotalUnder(int totalUnder) {
        this.totalUnder = totalUnder;
    }

    public String getScore1() {
        return score1;
    }

    public void setScore1(String score1) {
        this.score1 = score1;
    }

    public String getScore2() {
        return score2;
    }

    public void setScore2(String score2) {
        this.score2 = score2;
    }

    public String getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(String homeTeam) {
        this.homeTeam = homeTeam;
    }

    public String getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(String awayTeam) {
        this.awayTeam = awayTeam;
    }
}
