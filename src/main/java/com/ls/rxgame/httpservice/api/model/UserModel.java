/*
 * Lombok's @Data adds the accessors; int fields such as coin and level read 0 when the response
 * leaves them out.
 */
package com.ls.rxgame.httpservice.api.model;

import lombok.Data;

/**
 * The player as user/loginOrReg and checkUser answer it (the data of the response).
 */
@Data
public class UserModel {
    int id;
    String nickname;
    String token;
    String channelid;
    String androidid;
    String oaid;
    int level;
    int logintimes;
    int coin;
}
