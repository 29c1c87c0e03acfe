/*
 * Player lifecycle stages; ProgressTimerTask posts progress only when PLAYER_PREPARED.
 */
package cn.ixletro.dig.ui.view;

enum PlayerState {
	PLAYER_IDLE, PLAYER_PREPARING, PLAYER_PREPARED
}
