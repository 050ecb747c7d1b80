/*
 * Deletes a recent job info, or only its file, by id; the file variant returns a boolean.
 */
package at.cdes.service;

public interface ServiceInvocationQueue {

    void deleteRecentJobInfo(Integer id);

    boolean deleteRecentJobInfoFile(Integer id);
}
