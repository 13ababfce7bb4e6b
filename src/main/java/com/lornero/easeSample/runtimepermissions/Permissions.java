package com.lornero.easeSample.runtimepermissions;

/**
 * Enumeration representing the status of the required permissions
 */
enum Permissions {

    /**
     * The permissions have been granted
     */
    GRANTED,

    /**
     * The permissions have been denied
     */
    DENIED,

    /**
     * We do not know if the permissions have been denied or were never requested
     */
    NOT_FOUND
}
