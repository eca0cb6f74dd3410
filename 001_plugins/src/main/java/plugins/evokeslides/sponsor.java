package plugins.evokeslides;

/**
 * One sponsor screen of the feed: its template, how many seconds it shows, and its share of the
 * sponsor slots (prio), placed at priostart in the range 0..priosum of all sponsors.
 */
public class sponsor {

public int duration;
public float prio, priostart;
public String bgfile = "";
public static float priosum;

}
