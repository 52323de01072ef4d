/*
 * Declares an empty type that the registration service's unsupported user-management methods take
 * and return.
 */
package com.b2b.business.domain;

public class UserManagementDomain {

}
