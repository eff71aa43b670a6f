/*
 * Response type of the user-center form and password calls, with no fields beyond SinoBaseEntity.
 */
package com.dradatro.frame.entity;

public class ValidateCodeVo extends SinoBaseEntity {
}
