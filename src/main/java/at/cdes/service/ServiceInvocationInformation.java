/*
 * Exposes the job infos of service invocations as a list.
 */
package at.cdes.service;

import java.util.List;
import at.cdes.bo.service.JobInfo;

public interface ServiceInvocationInformation {

    List<JobInfo> getJobInfos();
}
