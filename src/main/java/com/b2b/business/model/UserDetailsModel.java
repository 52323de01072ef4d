/*
 * Holds one user's registration fields, with Lombok generating accessors, equals and hashCode.
 */
package com.b2b.business.model;

import lombok.Data;

@Data
public class UserDetailsModel {

	private String userId;
	private String userName;
	private String emailId;
	private String userType;
	private String supplierCode;
	private String supplierName;

}
