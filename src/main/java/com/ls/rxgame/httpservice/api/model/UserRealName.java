/*
 * Lombok supplies an empty constructor, one taking name, idCard and oaid in field order, and the
 * accessors.
 */
package com.ls.rxgame.httpservice.api.model;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Body of POST v3/username/checkUserName: the real name, the ID card number and the device id.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class UserRealName {
    String name;
    String idCard;
    String oaid;
}
