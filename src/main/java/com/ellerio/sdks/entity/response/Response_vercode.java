/*
 * Serializable placeholder type with no fields, for a response that carries no entity object.
 */
package com.ellerio.sdks.entity.response;

import java.io.Serializable;

public class Response_vercode implements Serializable{
    /*暂无实体对象*/
}
