/*
 * Plain template record: an id, a name, two type codes, hotAreaEmapID and a single cameraIDs
 * string. It declares no constructors.
 */
package com.rensabex.net.entity;

public class TemplateDetail {
    public int    id;
    public String name;
    public int    majorType;
    public int    mineType;
    public String hotAreaEmapID;
    public String cameraIDs;

}
