package com.evletra.yvcollectiontoys.Device;

/**
 * One row of the videoInfo table. name is the video's YouTube id, tag its title and path its
 * thumbnail URL.
 */
public class videoInfo {
    public String id;
    public String name;
    public String tag;
    public String path;

    public videoInfo(String _id, String _name, String _tag, String _path) {
        id = _id;
        name = _name;
        tag = _tag;
        path = _path;
    }

    public videoInfo(String _name, String _tag, String _path) {
        name = _name;
        tag = _tag;
        path = _path;
    }
}
