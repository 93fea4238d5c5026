package com.dordetra.freeapp2021.entity;

import java.util.Date;

/** An offered app (a tbl_app row). */
public class AppCoin {
    public int id;
    public String appCode;
    public String title;
    public String description;
    public String thumb;
    public String installLink;
    public String adsType;
    public String campaignId;
    public String coinInstall;
    public String coinOpen;
    public String coinRate;
    public String urlTracking;
    public boolean requireSearchApp;
    public String dialogGuide;
    public String marketAppName;
    public String marketDeveloper;
    public String marketUrl;
    public Date installDate;
    public int countOpen;
}
