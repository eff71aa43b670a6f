/*
 * Response type of the get-user-info call; it adds nothing to SinoBaseEntity.
 */
package com.dradatro.frame.entity;

public class ResponseEntity extends SinoBaseEntity {
}
