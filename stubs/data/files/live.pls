[playlist]
NumberOfEntries=1
File1=http://127.0.0.1:8072/live/game-day.mp3
Title1=Dragons Radio live
Length1=-1
Version=2
