/*
 * Empty public class that declares no fields, constructors or methods.
 */
package me.Finn1385.ServerProperties.Other;

public class Command {

}
