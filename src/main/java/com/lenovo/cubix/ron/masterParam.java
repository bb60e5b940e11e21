package com.lenovo.cubix.ron;

/**
 * Addresses of the school's web server. The system property school.server sets its base address;
 * without it the app talks to the server replacement on this machine (stubs/, port 8642).
 */
public class masterParam {
    public static final String webUrl = System.getProperty("school.server", "http://localhost:8642/");
    /**
     * Gallery images: the image name is appended directly.
     */
    public static final String imagePath = webUrl + "images/";
    /**
     * Profile photos and course material files: the file name is appended directly.
     */
    public static final String profileImagePath = webUrl + "uploads/";
}
