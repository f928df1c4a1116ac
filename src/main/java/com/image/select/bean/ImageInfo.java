/*
 * Carries one image between screens as a Parcelable. writeToParcel and the Parcel constructor must
 * list the same fields in the same order and types, including the selected flag kept by
 * SelectableBean; otherwise every later field is read from the wrong place.
 */
package com.image.select.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image of the media store. addTime is in seconds, as MediaStore's DATE_ADDED.
 */
public class ImageInfo extends SelectableBean implements Parcelable {
    public String path;
    public String name;
    public long addTime;
    public long imageId;
    public long size;
    public int orientation;
    public int width;
    public int height;
    public boolean uploaded;

    public ImageInfo(String path, String name, long addTime) {
        this.path = path;
        this.name = name;
        this.addTime = addTime;
    }

    protected ImageInfo(Parcel in) {
        // The first three reads feed the public constructor in the order path, name, addTime, the
        // order in which writeToParcel writes them.
        this(in.readString(), in.readString(), in.readLong());
        imageId = in.readLong();
        size = in.readLong();
        orientation = in.readInt();
        width = in.readInt();
        height = in.readInt();
        // Booleans travel as one byte, 1 or 0, because writeToParcel writes them with writeByte.
        uploaded = in.readByte() != 0;
        setSelected(in.readByte() != 0);
    }

    public String getPath() {
        return path;
    }

    public long getSize() {
        return size;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(addTime);
        dest.writeLong(imageId);
        dest.writeLong(size);
        dest.writeInt(orientation);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte((byte) (uploaded ? 1 : 0));
        dest.writeByte((byte) (isSelected() ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // 0: the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<ImageInfo> CREATOR = new Creator<ImageInfo>() {
        @Override
        public ImageInfo createFromParcel(Parcel in) {
            return new ImageInfo(in);
        }

        @Override
        public ImageInfo[] newArray(int size) {
            return new ImageInfo[size];
        }
    };
}
