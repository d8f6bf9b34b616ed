/* Stand-in for the diagnosis host runtime (not available here): the session service that holds the customer complaints of the session. */
package com.teradyne.ds.gradex.customercomplaint.service;

import java.util.List;

public interface CustomerComplaintService {

	List<CustomerComplaint> getCustomerComplaints();
}
