/*
 * Declares int codes from 1 to 10 as interface constants, which are implicitly public, static and
 * final, so implementing classes and other code can refer to them by name.
 */
package at.cdes.tapestry;

public interface FormerVConstants {
    
    final public static int SIGNOBJECT_REVIEW = 1;
    final public static int SIGNOBJECT_REVIEW_COMMENT = 2;
    final public static int SIGNOBJECT_OBJECTLIST = 3;
    final public static int SIGNOBJECT_DOCUMENTLIST = 4;
    final public static int SIGNOBJECT_EDIT_ATTACH_REVIEWS = 5;
    final public static int PASSWORD_TICKET = 6;
    final public static int SECURITY_ANSWER = 7;
    final public static int SIGNOBJECT_REVIEWCYCLEINSTANCES = 7;
    final public static int SIGNOBJECT_CSVIMPORT = 9;
    final public static int CONSORTIUM_MEMBERS= 10;
}
