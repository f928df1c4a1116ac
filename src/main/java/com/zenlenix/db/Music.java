/*
 * Describes one audio track row of the music table and lets it pass between Android components as
 * a Parcelable. Unlike the other entities it has no save method. The Parcel constructor and
 * writeToParcel serialise every field in one fixed order, and CREATOR is the entry point Android
 * uses to rebuild instances from a Parcel.
 */
package com.zenlenix.db;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.os.Parcel;
import android.os.Parcelable;

@Entity(tableName = "music")
public class Music implements Parcelable {
    @PrimaryKey(autoGenerate = true)
    public long id;

    public int courseId;
    public int courseProductId;
    public String courseTermName;

    public int musicId;
    public String image;

    public int lessonId;
    public String lessonName;
    public String name;
    public String audio;
    public String isLatest;
    public int studyNum;
    public long duration;
    public boolean isPlaying;

    public String levelName;
    public String subject;


    public Music() {
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field in one method but not the other shifts every later read and corrupts the rebuilt
     * object.
     */
    public Music(Parcel in) {
        id = in.readLong();
        courseId = in.readInt();
        courseProductId = in.readInt();
        courseTermName = in.readString();
        musicId = in.readInt();
        image = in.readString();
        lessonId = in.readInt();
        lessonName = in.readString();
        name = in.readString();
        audio = in.readString();
        isLatest = in.readString();
        studyNum = in.readInt();
        duration = in.readLong();
        // The boolean travels as a byte, written as 1 for true and 0 for false, and any non-zero
        // byte reads back as true.
        isPlaying = in.readByte() != 0;
        levelName = in.readString();
        subject = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(courseId);
        dest.writeInt(courseProductId);
        dest.writeString(courseTermName);
        dest.writeInt(musicId);
        dest.writeString(image);
        dest.writeInt(lessonId);
        dest.writeString(lessonName);
        dest.writeString(name);
        dest.writeString(audio);
        dest.writeString(isLatest);
        dest.writeInt(studyNum);
        dest.writeLong(duration);
        dest.writeByte((byte) (isPlaying ? 1 : 0));
        dest.writeString(levelName);
        dest.writeString(subject);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable. createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<Music> CREATOR = new Creator<Music>() {
        @Override
        public Music createFromParcel(Parcel in) {
            return new Music(in);
        }

        @Override
        public Music[] newArray(int size) {
            return new Music[size];
        }
    };

    @Override
    public String toString() {
        return "Music{" +
                "id=" + id +
                ", courseId=" + courseId +
                ", courseProductId=" + courseProductId +
                ", courseTermName='" + courseTermName + '\'' +
                ", musicId=" + musicId +
                ", image='" + image + '\'' +
                ", lessonId=" + lessonId +
                ", lessonName='" + lessonName + '\'' +
                ", name='" + name + '\'' +
                ", audio='" + audio + '\'' +
                ", isLatest='" + isLatest + '\'' +
                ", studyNum=" + studyNum +
                ", duration=" + duration +
                ", isPlaying=" + isPlaying +
                '}';
    }
}
