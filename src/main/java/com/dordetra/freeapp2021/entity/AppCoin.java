/*
 * Holds one offered app's data and carries it between screens as a Parcel. writeToParcel and the
 * Parcel constructor must handle the same fields in the same order, or every later field reads the
 * wrong bytes. requireSearchApp is declared before dialogGuide but travels after marketUrl,
 * together with installDate and countOpen. CREATOR rebuilds objects through the Parcel
 * constructor.
 */
package com.dordetra.freeapp2021.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

/** An offered app (a tbl_app row); Parcelable, as the offer wall hands it to DetailAppActivity. */
public class AppCoin implements Parcelable {
    public int id;
    public String appCode;
    public String title;
    public String description;
    public String thumb;
    public String installLink;
    public String adsType;
    public String campaignId;
    /**
     * The coin amounts are kept as strings, as they are shown, not computed, in the code here.
     */
    public String coinInstall;
    public String coinOpen;
    public String coinRate;
    public String urlTracking;
    public boolean requireSearchApp;
    public String dialogGuide;
    public String marketAppName;
    public String marketDeveloper;
    public String marketUrl;
    /**
     * The install date may be null and survives a Parcel round trip as null.
     */
    public Date installDate;
    public int countOpen;

    /**
     * Lets callers build an empty object and fill its public fields one by one.
     */
    public AppCoin() {
    }

    protected AppCoin(Parcel in) {
        id = in.readInt();
        appCode = in.readString();
        title = in.readString();
        description = in.readString();
        thumb = in.readString();
        installLink = in.readString();
        adsType = in.readString();
        campaignId = in.readString();
        coinInstall = in.readString();
        coinOpen = in.readString();
        coinRate = in.readString();
        urlTracking = in.readString();
        dialogGuide = in.readString();
        marketAppName = in.readString();
        marketDeveloper = in.readString();
        marketUrl = in.readString();
        // Only 1 reads back as true; the writer sends 1 or 0.
        requireSearchApp = in.readInt() == 1;
        long date = in.readLong();
        // Any negative value means null, so a date before 1970 would also read back as null.
        installDate = date < 0 ? null : new Date(date);
        countOpen = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(id);
        out.writeString(appCode);
        out.writeString(title);
        out.writeString(description);
        out.writeString(thumb);
        out.writeString(installLink);
        out.writeString(adsType);
        out.writeString(campaignId);
        out.writeString(coinInstall);
        out.writeString(coinOpen);
        out.writeString(coinRate);
        out.writeString(urlTracking);
        out.writeString(dialogGuide);
        out.writeString(marketAppName);
        out.writeString(marketDeveloper);
        out.writeString(marketUrl);
        out.writeInt(requireSearchApp ? 1 : 0);
        // -1 marks a null date for the reader above.
        out.writeLong(installDate == null ? -1 : installDate.getTime());
        out.writeInt(countOpen);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    public static final Creator<AppCoin> CREATOR = new Creator<AppCoin>() {
        @Override
        public AppCoin createFromParcel(Parcel in) {
            return new AppCoin(in);
        }

        @Override
        public AppCoin[] newArray(int size) {
            // Used by Parcel when it reads arrays of AppCoin.
            return new AppCoin[size];
        }
    };
}
