// Stand-in for the maker's UI framework (com.Major.plugins): a game state driven by the application.
package com.Major.plugins.gameState;

/** A screen of the game: entered, updated each frame with the elapsed ms, left, and told of Back. */
public interface IGameState {
	void gameStateEnter();

	void gameStateUpdate(int elapsed);

	void gameStateExit();

	void gameStateEsc();
}
