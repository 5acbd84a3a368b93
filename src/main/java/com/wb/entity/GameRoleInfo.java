package com.wb.entity;

/**
 * The game's role, handed along with each payment; no helper reads its fields.
 */
public class GameRoleInfo {
}
