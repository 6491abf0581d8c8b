// instructions for the game tutorial page
