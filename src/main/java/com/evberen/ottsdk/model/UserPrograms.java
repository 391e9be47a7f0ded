/*
 * Models a JSON payload whose "data" array groups programs by channel. Each UserPrefData holds a
 * channelId and a list of UserEpgProgram, and each program holds an id and an Info. Gson fills the
 * lists, and missing keys leave them null.
 */
package com.evberen.ottsdk.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPrograms {

    @SerializedName("data")
    public List<UserPrefData> data = null;

    public List<UserPrefData> getData() {
        return data;
    }

    public void setData(List<UserPrefData> data) {
        this.data = data;
    }

    /**
     * Declares no fields, so Gson skips every key inside a JSON "info" object and yields an empty
     * Info; none of that content is kept.
     */
    public class Info {

    }

    public class UserEpgProgram {

        @SerializedName("info")
        public Info info;
        @SerializedName("id")
        public Integer id;


        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

    }

    public class UserPrefData {

        @SerializedName("programs")
        public List<UserEpgProgram> programs = null;
        @SerializedName("channelId")
        public Integer channelId;

        public Integer getChannelId() {
            return channelId;
        }

        public void setChannelId(Integer channelId) {
            this.channelId = channelId;
        }

        public List<UserEpgProgram> getPrograms() {
            return programs;
        }

        public void setPrograms(List<UserEpgProgram> programs) {
            this.programs = programs;
        }

    }
}
