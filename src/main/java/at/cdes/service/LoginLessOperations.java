package at.cdes.service;

public interface LoginLessOperations {

    int countProjects();
}
